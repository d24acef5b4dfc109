package com.google.a;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** Stand-in for Gson under its shrunk name: a(element, type) is fromJson, handed on to Gson. */
public class e {

    private final Gson gson = new Gson();

    public <T> T a(JsonElement json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}

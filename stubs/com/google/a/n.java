package com.google.a;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for Gson's JsonParser under its shrunk name: a(text) parses, handed on to Gson, and the
 * result's k() is getAsJsonObject.
 */
public class n {

    public Parsed a(String json) {
        return new Parsed(JsonParser.parseString(json));
    }

    /** The parsed element, as the shrunk JsonElement's callers use it. */
    public static class Parsed {

        private final JsonElement element;

        Parsed(JsonElement element) {
            this.element = element;
        }

        public JsonObject k() {
            return element.getAsJsonObject();
        }
    }
}

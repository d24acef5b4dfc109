/*
 * Reads the PIS from the form's parameters field, looks it up in the JSON data file, which is read
 * again on every request, and wraps the JSON answer in a secure comment. Session attributes copy
 * beneficio, usuario and parcelas straight from the entry. readForm, find and send are shared with
 * ConsultaSite, so both servers answer from the same beneficiaries.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app server at ApiClient.baseUrl, which can't be reached here: serves
 * POST /appBolsaFamilia/invoke on 127.0.0.1. It looks the PIS of the form field parameters (a JSON
 * array) up in the data file of beneficiaries and answers in a secure comment: isSuccessful with
 * the session for a known PIS, authRequired for an unknown one.
 */
public class AppServer {

    /** The data file of beneficiaries, shared with ConsultaSite, from the project's root. */
    public static final String DATA = "stubs/standin/beneficiarios.json";

    public static HttpServer start(final String dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/appBolsaFamilia/invoke", exchange -> {
            String parameters = readForm(exchange).get("parameters");
            String pis = JsonParser.parseString(parameters).getAsJsonArray().get(0).getAsString().trim();
            JsonObject entry = find(dataFile, pis);
            JsonObject answer = new JsonObject();
            if (entry == null) {
                answer.addProperty("authRequired", true);
                answer.addProperty("isSuccessful", false);
            } else {
                JsonObject attributes = new JsonObject();
                for (String key : new String[] { "beneficio", "usuario", "parcelas" }) {
                    attributes.add(key, entry.get(key));
                }
                JsonObject session = new JsonObject();
                session.add("displayName", entry.get("displayName"));
                session.add("attributes", attributes);
                answer.addProperty("isSuccessful", true);
                answer.add("session", session);
            }
            send(exchange, "application/json", "/*-secure-\n" + answer + "*/");
        });
        server.start();
        return server;
    }

    /** The fields of a form-urlencoded request body. */
    static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The beneficiary of that NIS in the data file, or null. */
    static JsonObject find(String dataFile, String nis) throws IOException {
        String data = Files.readString(Path.of(dataFile));
        for (JsonElement e : JsonParser.parseString(data).getAsJsonArray()) {
            if (e.getAsJsonObject().get("nis").getAsString().equals(nis)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static void send(HttpExchange exchange, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/*
 * Part of the stand-in server (see StubServer): building replies. The app reads every String field of
 * a model as Base64 (UTF-8) and decodes it; the markers `Result` and a few ids stay plain, so replies
 * are built from plain objects and encoded with enc() on the way out.
 */
package com.evnedor.pangbo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

final class Json {
    private Json() {
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
    }

    /** A deep copy with every value Base64-encoded (null becomes the code of ""). */
    static JsonElement enc(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return new JsonPrimitive(b64(""));
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(enc(x));
            }
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                out.add(x.getKey(), enc(x.getValue()));
            }
            return out;
        }
        return new JsonPrimitive(b64(e.getAsString()));
    }

    /** An object of plain name/value pairs. */
    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement x : items) {
            a.add(x);
        }
        return a;
    }

    /** {"key":value} */
    static String wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o.toString();
    }

    /** {"key":[{"Result":"Success"}]} */
    static String ok(String key) {
        return wrap(key, one(obj("Result", "Success")));
    }

    /** {"key":[{"Result":"Error","ErrorMessage":"<Base64>"}]} */
    static String err(String key, String message) {
        return wrap(key, one(error(message)));
    }

    static JsonObject error(String message) {
        return obj("Result", "Error", "ErrorMessage", b64(message));
    }

    static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** the field as a String, "" when absent */
    static String s(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

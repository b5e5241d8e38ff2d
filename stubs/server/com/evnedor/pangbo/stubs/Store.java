/*
 * Part of the stand-in server (see StubServer): its in-memory state. The news items, channels and
 * pages come from data.json beside it; users, codes, comments, likes, collects, themes, news tips
 * and uploaded files are added as the app sends them.
 */
package com.evnedor.pangbo.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class Store {
    /** the data file, as loaded */
    public final JsonObject data;

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: data.json unreadable", e);
        }
    }
}

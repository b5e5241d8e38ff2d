/*
 * Part of the stand-in server (see StubServer): its in-memory state. The news items, channels and
 * pages come from data.json beside it; users, codes, comments, likes, collects, themes, news tips
 * and uploaded files are added as the app sends them. reset() builds a new Store, so the arrays of
 * the freshly parsed data file are the state and are changed in place.
 */
package com.evnedor.pangbo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    /** the data file, as loaded */
    public final JsonObject data;
    /** news items; channels; themes (labels); users (with PassWord); comments (flat, PID "" = top level, Likes = user GUIDs) */
    public final JsonArray news, channels, themes, users, comments;
    /** collects {ID, UserGUID, NewsGUID, CollectType, CreateTime}; votes (activities joined) {UserGUID, ...} */
    public final JsonArray collects, votes;
    /** news tips; tip comments (flat, PID "" = top level); feedback; score records {UserGUID, TaskCode} */
    public final JsonArray tips, tipComments, feedback, scores;
    /** phone → last SMS code sent */
    public final Map<String, String> codes = new HashMap<String, String>();
    /** uploaded files by path (lower case, e.g. "/files/a.jpg") */
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private int seq = 5000;

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: data.json unreadable", e);
        }
        news = list("news");
        channels = list("channels");
        themes = list("themes");
        users = list("users");
        comments = list("comments");
        collects = list("collects");
        votes = list("votes");
        tips = list("tips");
        tipComments = list("tipComments");
        feedback = list("feedback");
        scores = list("scores");
    }

    private JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** a new id, unique in this store */
    public String nextId() {
        return String.valueOf(++seq);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** the first object of the array whose field equals the value (ignoring case), or null */
    public static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (value != null && value.equalsIgnoreCase(Json.s(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static List<JsonObject> all(JsonArray array, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : array) {
            if (value == null || value.equalsIgnoreCase(Json.s(e.getAsJsonObject(), field))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** a news item by ResourceGUID or ID */
    public JsonObject newsItem(String guid) {
        JsonObject n = find(news, "ResourceGUID", guid);
        return n != null ? n : find(news, "ID", guid);
    }

    public JsonObject user(String guid) {
        return find(users, "UserGUID", guid);
    }

    /** the PID of a reply to parent: a reply to a reply joins its top-level thread; "" without a parent */
    public static String thread(JsonObject parent) {
        return parent == null ? "" : Json.s(parent, "PID").isEmpty() ? Json.s(parent, "ID") : Json.s(parent, "PID");
    }

    /** One page of a list: the `offset` items already held are skipped; `size` defaults to dflt. */
    public static List<JsonObject> page(List<JsonObject> list, String size, String offset, int dflt) {
        int from = Math.max(0, Math.min(number(offset, 0), list.size()));
        return new ArrayList<JsonObject>(list.subList(from, Math.min(list.size(), from + Math.max(number(size, dflt), 0))));
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }
}

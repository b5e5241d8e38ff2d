/*
 * Part of the stand-in server (see StubServer): news, channels, the home list, news lists, search and
 * photo sets. All fields Base64 unless said otherwise. Pictures are derived from the item's ID
 * (http://img.news.example/news/<ID>.jpg), served by MiscApi.
 */
package com.evnedor.pangbo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.evnedor.pangbo.stubs.Json.*;

final class NewsApi {
    private final StubServer server;

    NewsApi(StubServer server) {
        this.server = server;
    }

    void register() {
        // NewsHttpService 2 (guid, uid): {"NewsInfo":[{NewsDetailModel fields, "RelatedNews":[RelatedNewsModel]}]};
        // unknown guid → {"NewsInfo":[]}. IsCollect "1" when uid has collected it.
        server.on("newsApi.ashx", "NewsInfo", r -> {
            JsonObject n = st().newsItem(r.get("guid"));
            return wrap("NewsInfo", n == null ? new JsonArray() : one(enc(detail(n, r.get("uid")))));
        });
        // NewsHttpService 5 (parentID): {"newsChannel":[{ID, ChannelName, ImageUrl, ChannelUrl, ParentID}]}
        server.on("NewsChannelAPI.ashx", "GetNewsChannelList", r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : Store.all(st().channels, null, null)) {
                if (r.get("parentID", "0").equals(Json.s(c, "ParentID").isEmpty() ? "0" : Json.s(c, "ParentID"))) {
                    out.add(channel(c));
                }
            }
            return wrap("newsChannel", enc(arr(out)));
        });
        // IndexHttpService 10001 (num = page size, default 10; dtop = offset, absent on the first page):
        // {"IndexNews":[CJIndexNewsListModel]}: news rows with ResourceCSS 0/1/2/3, and a horizontal group
        // (ResourceCSS 6) whose ChannelResList holds the first 4 items of its channel (more via GetNewsChildUpList).
        server.on("AppCSIndexAPI.ashx", "GetChangjiangAPI", r -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonElement e : st().data.getAsJsonArray("home")) {
                rows.add(e.isJsonObject() ? group(e.getAsJsonObject()) : item(st().newsItem(e.getAsString())));
            }
            return wrap("IndexNews", enc(arr(Store.page(rows, r.get("num"), r.get("dtop"), 10))));
        });
        // NewsHttpService 211 and the label/channel news list (top = page size, default 10; dtop = offset;
        // chid = a channel ID or a label (theme) ID): {"NewsChild":[item]}, item = ChannelResList fields plus
        // the NewsListModel ones (CommentNum, ResourceCSS, ChannelName, SourceForm); [] when no more.
        server.on("NewsChildAPI.ashx", "GetNewsChildUpList", r -> list(byChannel(r.get("chid")), r));
        // Search (SEARCH_API_XIALA/SHANGLA): keyword in Title/Summary, num = page size (default 10),
        // dtop = offset: {"NewsChild":[item]}, newest first.
        StubServer.Endpoint search = r -> {
            String q = r.get("keyword", "").toLowerCase(Locale.ROOT);
            List<JsonObject> hits = new ArrayList<JsonObject>();
            for (JsonObject n : Store.all(st().news, null, null)) {
                if (!q.isEmpty() && (Json.s(n, "Title") + Json.s(n, "Summary")).toLowerCase(Locale.ROOT).contains(q)) {
                    hits.add(n);
                }
            }
            return list(hits, r);
        };
        server.on("querysolrnews", "*", search);
        server.on("querysolrnewsla", "*", search);
        // UserCenterHttpService 15 (PhotosID): {"photos":[{ID, PhotoTitle, PhotoDescription, CreateTime,
        // PicturePath (Base64), RID (plain)}]}
        server.on("D5MTImgsApi.ashx", "GetImgsByPhotosId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : Store.all(st().data.getAsJsonArray("photos"), "RID", r.get("PhotosID", ""))) {
                JsonObject e = enc(p).getAsJsonObject();
                e.addProperty("PicturePath", b64("http://img.news.example/photo/" + Json.s(p, "ID") + ".jpg"));
                e.addProperty("RID", Json.s(p, "RID"));
                out.add(e);
            }
            return wrap("photos", out);
        });
    }

    private Store st() {
        return server.store;
    }

    private String list(List<JsonObject> news, StubServer.Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject n : Store.page(news, r.get("top", r.get("num")), r.get("dtop"), 10)) {
            out.add(item(n));
        }
        return wrap("NewsChild", enc(arr(out)));
    }

    /** the news of a channel, or of a label (theme) */
    private List<JsonObject> byChannel(String id) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject n : Store.all(st().news, null, null)) {
            if (id != null && (id.equals(Json.s(n, "ChID")) || Arrays.asList(Json.s(n, "ThemeID").split(",")).contains(id))) {
                out.add(n);
            }
        }
        return out;
    }

    static JsonObject channel(JsonObject c) {
        String id = Json.s(c, "ID");
        JsonObject o = obj("ID", id, "ChannelName", Json.s(c, "ChannelName"), "ParentID", "0",
                "ImageUrl", "http://img.news.example/channel/" + id + ".png",
                "ChannelUrl", "http://img.news.example/channel/logo" + id + ".png");
        for (String k : c == null ? new JsonObject().keySet() : c.keySet()) {
            o.add(k, c.get(k));
        }
        return o;
    }

    private JsonObject group(JsonObject g) {
        JsonObject c = channel(Store.find(st().channels, "ID", Json.s(g, "ChID")));
        JsonObject o = obj("ID", "g" + Json.s(g, "ChID"), "ResourceGUID", "", "ResourceCSS", "6", "ChID", Json.s(g, "ChID"),
                "Title", Json.s(c, "ChannelName"), "ChannelName", Json.s(c, "ChannelName"), "ChannelLogo", Json.s(c, "ChannelUrl"));
        JsonArray children = new JsonArray();
        for (JsonObject n : Store.page(byChannel(Json.s(g, "ChID")), "4", "0", 4)) {
            children.add(item(n));
        }
        o.add("ChannelResList", children);
        return o;
    }

    /** a news item as every list shows it (plain) */
    JsonObject item(JsonObject n) {
        String id = Json.s(n, "ID");
        String guid = Json.s(n, "ResourceGUID");
        JsonObject c = channel(Store.find(st().channels, "ID", Json.s(n, "ChID")));
        String comments = String.valueOf(Store.all(st().comments, "RID", guid).size());
        return obj("ID", id, "ResourceGUID", guid, "Title", Json.s(n, "Title"), "Summary", Json.s(n, "Summary"),
                "CreateTime", Json.s(n, "CreateTime"), "UpdateTime", Json.s(n, "CreateTime"), "SourceForm", Json.s(n, "SourceForm"),
                "ResourceCSS", Json.s(n, "ResourceCSS"), "ResourceType", Json.s(n, "ResourceType"), "ResourceFlag", Json.s(n, "ResourceFlag"),
                "ResourceUrl", Json.s(n, "ResourceUrl"), "RPID", Json.s(n, "RPID"),
                "MidPicUrl", "http://img.news.example/news/" + id + ".jpg", "SmallPicUrl", "http://img.news.example/news/" + id + "s.jpg",
                "ChID", Json.s(n, "ChID"), "ChannelName", Json.s(c, "ChannelName"), "ChannelLogo", Json.s(c, "ChannelUrl"),
                "CollectNum", collectNum(n), "CommentNum", comments, "Comments", comments);
    }

    private String collectNum(JsonObject n) {
        int seed = Integer.parseInt(Json.s(n, "CollectNum").isEmpty() ? "0" : Json.s(n, "CollectNum"));
        return String.valueOf(seed + Store.all(st().collects, "NewsGUID", Json.s(n, "ResourceGUID")).size());
    }

    private JsonObject detail(JsonObject n, String uid) {
        JsonObject d = item(n);
        String id = Json.s(n, "ID");
        String content = Json.s(n, "Content");
        if (content.isEmpty()) {
            content = "<p>" + Json.s(n, "Summary") + "</p><p><img src=\"http://img.news.example/news/" + id + ".jpg\"/></p><p>"
                    + Json.s(n, "Title") + "。</p>";
        }
        StringBuilder names = new StringBuilder();
        for (String t : Json.s(n, "ThemeID").split(",")) {
            if (!t.isEmpty()) {
                names.append(names.length() > 0 ? "," : "").append(Json.s(Store.find(st().themes, "ID", t), "ThemeTitle"));
            }
        }
        boolean collected = false;
        for (JsonObject c : Store.all(st().collects, "NewsGUID", Json.s(n, "ResourceGUID"))) {
            collected |= uid != null && uid.equalsIgnoreCase(Json.s(c, "UserGUID"));
        }
        String jour = Json.s(n, "JourName");
        d.addProperty("Content", content);
        d.addProperty("JourName", jour);
        d.addProperty("JourLogo", jour.isEmpty() ? "" : "http://img.news.example/jour/" + id + ".png");
        d.addProperty("ThemeID", Json.s(n, "ThemeID"));
        d.addProperty("ThemeName", names.toString());
        d.addProperty("IsCollect", collected ? "1" : "0");
        d.addProperty("IsComment", "True");
        // related: others of the same channel or sharing a label, at most 3. RelatedID is the relation's own
        // id (article ID + "_" + related ID): the app keeps these rows keyed by RelatedID.
        JsonArray related = new JsonArray();
        List<JsonObject> near = byChannel(Json.s(n, "ChID"));
        for (String t : Json.s(n, "ThemeID").split(",")) {
            near.addAll(0, t.isEmpty() ? new ArrayList<JsonObject>() : byChannel(t));
        }
        List<String> seen = new ArrayList<String>(Arrays.asList(id));
        for (JsonObject o : near) {
            if (related.size() < 3 && !seen.contains(Json.s(o, "ID"))) {
                seen.add(Json.s(o, "ID"));
                JsonObject i = item(o);
                related.add(obj("RelatedID", id + "_" + Json.s(i, "ID"), "RelatedTitle", Json.s(i, "Title"),
                        "RelatedResourceGUID", Json.s(i, "ResourceGUID"), "RelatedCreateTime", Json.s(i, "CreateTime"),
                        "CollectNum", Json.s(i, "CollectNum"), "SmallPicUrl", Json.s(i, "SmallPicUrl"),
                        "ChidName", Json.s(i, "ChannelName"), "Comments", Json.s(i, "Comments")));
            }
        }
        d.add("RelatedNews", related);
        return d;
    }
}

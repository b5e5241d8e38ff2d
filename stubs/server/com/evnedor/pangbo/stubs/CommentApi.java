/*
 * Part of the stand-in server (see StubServer): news comments (CommentAPI.ashx on every host): lists
 * with replies, posting, likes of comments and replies, and the user's own lists. Comments are kept
 * flat in Store.comments (PID "" = top level; a reply to a reply joins the top-level thread); Likes
 * holds the GUIDs of the users who liked it. Fields Base64; `Result` plain.
 */
package com.evnedor.pangbo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.evnedor.pangbo.stubs.Json.*;

final class CommentApi {
    private static final String F = "CommentAPI.ashx";
    private final StubServer server;

    CommentApi(StubServer server) {
        this.server = server;
    }

    private Store st() {
        return server.store;
    }

    void register() {
        // NewsHttpService 200 (rid = news GUID, drop = offset, num = page size, default 10):
        // {"comments":[NewsComment + "SubCommentList":[NewsComment]]}, top level newest first, replies oldest
        // first; [] when no more. IsZan is "false": the app asks without its user and keeps its likes in DigPai
        server.on(F, "GetUp", r -> {
            List<JsonObject> top = new ArrayList<JsonObject>();
            for (JsonObject c : Store.all(st().comments, "RID", r.get("rid", ""))) {
                if (s(c, "PID").isEmpty()) {
                    top.add(c);
                }
            }
            newestFirst(top);
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.page(top, r.get("num"), r.get("drop"), 10)) {
                JsonObject o = comment(c);
                JsonArray subs = new JsonArray();
                for (JsonObject x : Store.all(st().comments, "PID", s(c, "ID"))) {
                    subs.add(comment(x));
                }
                o.add("SubCommentList", subs);
                out.add(o);
            }
            return wrap("comments", enc(out));
        });
        // NewsHttpService 210: CommentAddPoint / CancelPoint (Cid, PointUser = the liker, CommentUser);
        // AddSubCommentPoint / CancelSubCommentPoint (Cid = the thread, Sid = the reply):
        // {"comments":[{"Result":"Success"}]}; refused: [{"Result":"Error","ErrorMessage":"<b64>"}]
        for (String action : new String[] {"CommentAddPoint", "CancelPoint", "AddSubCommentPoint", "CancelSubCommentPoint"}) {
            server.on(F, action, r -> {
                JsonObject c = Store.find(st().comments, "ID", r.get(action.contains("Sub") ? "Sid" : "Cid", ""));
                String user = r.get("PointUser", "");
                if (c == null || st().user(user) == null) {
                    return err("comments", c == null ? "评论不存在" : "请先登录");
                }
                JsonArray likes = c.getAsJsonArray("Likes");
                boolean liked = likes.contains(new JsonPrimitive(user));
                if (action.contains("Cancel") != liked) {
                    return err("comments", liked ? "您已经赞过了" : "您还没有赞过");
                }
                if (liked) {
                    likes.remove(new JsonPrimitive(user));
                } else {
                    likes.add(user);
                }
                return ok("comments");
            });
        }
        // UCS 104 (commentContent, pid = the comment replied to or empty, userGUID, rid = news GUID):
        // {"comments":[{"Result":"Success"}]} / Error
        server.on(F, "InsertContent", r -> {
            String text = r.get("commentContent", "").trim();
            JsonObject parent = Store.find(st().comments, "ID", r.get("pid", ""));
            String rid = parent != null ? s(parent, "RID") : r.get("rid", "");
            if (text.isEmpty() || st().user(r.get("userGUID")) == null || st().newsItem(rid) == null
                    || (parent == null && !r.get("pid", "").isEmpty())) {
                return err("comments", text.isEmpty() ? "评论不能为空" : "评论失败");
            }
            JsonObject c = obj("ID", st().nextId(), "RID", s(st().newsItem(rid), "ResourceGUID"),
                    "PID", Store.thread(parent),
                    "UserGUID", s(st().user(r.get("userGUID")), "UserGUID"), "CommentContent", text, "CommentTime", Store.now());
            c.add("Likes", new JsonArray());
            st().comments.add(c);
            return ok("comments");
        });
        // UCS 201 (Uid, top, dtop): {"comments":[MyCommentModle]} — the user's comments, newest first; for a
        // reply, CommentContent is the comment replied to and Subcomment/SubNick/SubIcon/SubTime the reply
        server.on(F, "UserComments", r -> mine(r, (c, me, out) -> {
            JsonObject p = parent(c);
            JsonObject o = row(c, p == null ? c : p);
            o.addProperty("UserGUID", s(me, "UserGUID"));
            o.addProperty("JourNickName", s(me, "UserNickName"));
            o.addProperty("JourIcon", s(me, "UserIcon"));
            for (String f : new String[] {"Subcomment", "SubNick", "SubIcon", "SubTime"}) {
                o.addProperty(f, "");
            }
            if (p != null) {
                o.addProperty("Subcomment", s(c, "CommentContent"));
                o.addProperty("SubNick", s(me, "UserNickName"));
                o.addProperty("SubIcon", s(me, "UserIcon"));
                o.addProperty("SubTime", s(c, "CommentTime"));
            }
            out.add(o);
        }, false));
        // UCS 202 (Uid, top, dtop): {"comments":[MyReplayComment]} — others' replies to the user's comments
        server.on(F, "UserSubComments", r -> mine(r, (c, me, out) -> {
            JsonObject p = parent(c);
            JsonObject u = st().user(s(c, "UserGUID"));
            JsonObject o = row(c, c);
            o.addProperty("MainID", s(p, "ID"));
            o.addProperty("MainContent", s(p, "CommentContent"));
            o.addProperty("MainUserNickName", s(me, "UserNickName"));
            o.addProperty("SubUserName", s(u, "UserNickName"));
            o.addProperty("SubUserIcon", s(u, "UserIcon"));
            out.add(o);
        }, true));
        // UCS 203 (Uid, top, dtop): {"comments":[MyDianZanModel]} — one row per like of the user's comments
        // (UserGUID/UserNick/UserIcon = who liked; Subcomment = the user's reply, else "")
        server.on(F, "UserPoints", r -> mine(r, (c, me, out) -> {
            JsonObject p = parent(c);
            for (JsonElement liker : c.getAsJsonArray("Likes")) {
                JsonObject u = st().user(liker.getAsString());
                JsonObject o = row(c, p == null ? c : p);
                o.addProperty("CreateTime", s(c, "CommentTime"));
                o.addProperty("Subcomment", p == null ? "" : s(c, "CommentContent"));
                o.addProperty("UserGUID", s(u, "UserGUID"));
                o.addProperty("UserNick", s(u, "UserNickName"));
                o.addProperty("UserIcon", s(u, "UserIcon"));
                out.add(o);
            }
        }, false));
        // UCS 204 (Uid, top, dtop): {"comments":[ActivityModel {ID, VoteThemeTitle, CreateTime, VoteThemeLogo, VoteUrl}]}
        server.on(F, "UserVotes", r -> wrap("comments", enc(arr(Store.page(
                Store.all(st().votes, "UserGUID", r.get("Uid", "")), r.get("top"), r.get("dtop"), 10)))));
    }

    private interface Rows {
        void add(JsonObject comment, JsonObject me, List<JsonObject> out);
    }

    /** rows built from the user's comments (or, with replies, from others' replies to them), newest first, paged */
    private String mine(StubServer.Req r, Rows rows, boolean replies) {
        JsonObject me = st().user(r.get("Uid"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : me == null ? new JsonArray() : st().comments) {
            JsonObject c = e.getAsJsonObject();
            JsonObject p = parent(c);
            boolean mine = s(me, "UserGUID").equalsIgnoreCase(s(c, "UserGUID"));
            if (replies ? p != null && !mine && s(me, "UserGUID").equalsIgnoreCase(s(p, "UserGUID")) : mine) {
                rows.add(c, me, out);
            }
        }
        newestFirst(out);
        return wrap("comments", enc(arr(Store.page(out, r.get("top"), r.get("dtop"), 10))));
    }

    /** newest first; of those stored in the same second (times have seconds), the one stored last first */
    private static void newestFirst(List<JsonObject> list) {
        Collections.reverse(list);
        list.sort((a, b) -> s(b, "CommentTime").compareTo(s(a, "CommentTime")));
    }

    private JsonObject parent(JsonObject c) {
        return s(c, "PID").isEmpty() ? null : Store.find(st().comments, "ID", s(c, "PID"));
    }

    /** the fields every "my ..." row shares: the comment (text from `text`) and its news item */
    private JsonObject row(JsonObject c, JsonObject text) {
        JsonObject n = st().newsItem(s(c, "RID"));
        return obj("ID", s(c, "ID"), "CommentContent", s(text, "CommentContent"), "CommentTime", s(c, "CommentTime"),
                "GetGoodPoint", String.valueOf(c.getAsJsonArray("Likes").size()), "ResGUID", s(c, "RID"),
                "ResTitle", s(n, "Title"), "Summary", s(n, "Summary"), "ResourceType", s(n, "ResourceType"),
                "MidPicUrl", "http://img.news.example/news/" + s(n, "ID") + ".jpg");
    }

    private JsonObject comment(JsonObject c) {
        JsonObject u = st().user(s(c, "UserGUID"));
        return obj("ID", s(c, "ID"), "UserGUID", s(c, "UserGUID"), "UserName", s(u, "UserName"),
                "UserNickName", s(u, "UserNickName"), "UserIcon", s(u, "UserIcon"), "CommentContent", s(c, "CommentContent"),
                "CommentTime", s(c, "CommentTime"), "GetGoodPoint", String.valueOf(c.getAsJsonArray("Likes").size()),
                "IsZan", "false");
    }
}

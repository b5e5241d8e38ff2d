/*
 * Part of the stand-in server (see StubServer): news tips (爆料), their comments, and the file upload
 * that UploadFileConn uses for a tip's attachments. Tip and comment fields Base64; `Result` plain.
 *
 * Upload protocol (for UploadFileConn):
 *   POST http://<API.UPLOAD_FILE_IP_ADDRESS>:<API.UPLOAD_FILE_PORT>/upload, multipart/form-data, one file
 *   part per file, each under its own field name (file1, file2, ...; or one request per file); the
 *   part's filename is the name the file is kept under (a path is cut to its last segment).
 *   Reply (plain JSON): {"Result":"Success","Files":[{"FileName":"<name>","Url":"http://<same host:port>/files/<name>"}]}
 *   in the order of the parts; no file: {"Result":"Error","ErrorMessage":"<Base64>"}.
 *   GET on a Url returns the file's bytes. InsertRevelation takes in PicUrl/VideoUrl the FileNames,
 *   each of which becomes UPLOADED + name.
 */
package com.evnedor.pangbo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.evnedor.pangbo.stubs.Json.*;

final class BaoliaoApi {
    static final String UPLOADED = "http://203.0.113.20:8888/files/";
    private static final String M = "RevelationManagementAPI.ashx", C = "RevelationCommentAPI.ashx";
    private final StubServer server;

    BaoliaoApi(StubServer server) {
        this.server = server;
    }

    private Store st() {
        return server.store;
    }

    void register() {
        // BaoLiaoHttpService 202 (UserGUID) / 204 (ID):
        // {"Revelation":[{ID, UserGUID, UserIcon, UserNickName, CreateTime, Title, RevelationContent,
        // RevelationType, PicCount, PicUrl, VideoCount, VideoUrl, VideoImageUrl, Longitude, Latitude}]},
        // newest first; the URL lists are comma-separated, VideoImageUrl = each video URL + ".jpg"
        server.on(M, "GetRevelationListByUserGUID", r -> tips(Store.all(st().tips, "UserGUID", r.get("UserGUID", ""))));
        server.on(M, "GetRevelationInfoByID", r -> tips(Store.all(st().tips, "ID", r.get("ID", ""))));
        // BaoLiaoHttpService 208 (UserGUID, title, RevelationContent, UserPhone, RevelationType, PicUrl, VideoUrl,
        // Longitude, Latitude, FileDate): {"Revelation":[{"Result":"Success"}]} / [{"Result":"Error","ErrorMessage":"<b64>"}]
        server.on(M, "InsertRevelation", r -> {
            String text = r.get("RevelationContent", "").trim();
            if (st().user(r.get("UserGUID")) == null || text.isEmpty()) {
                return err("Revelation", text.isEmpty() ? "爆料内容不能为空" : "请先登录");
            }
            JsonObject t = obj("ID", st().nextId(), "UserGUID", r.get("UserGUID"), "Title", r.get("title", ""),
                    "RevelationContent", text, "RevelationType", r.get("RevelationType", "1"), "UserPhone", r.get("UserPhone", ""),
                    "PicUrl", urls(r.get("PicUrl", "")), "VideoUrl", urls(r.get("VideoUrl", "")),
                    "Longitude", r.get("Longitude", ""), "Latitude", r.get("Latitude", ""), "CreateTime", Store.now());
            st().tips.add(t);
            return ok("Revelation");
        });
        // BaoLiaoHttpService 205 (ID = tip, offset = threads held, num = page size, default 10):
        // {"comments":[[comment, reply, ...], ...]}: one inner array per thread, newest thread first, replies
        // oldest first; fields {ID, PID, UserGUID, UserNickName, UserIcon, CommentContent, CommentTime, GetGoodPoint}
        server.on(C, "GetUp", r -> {
            List<JsonObject> top = new ArrayList<JsonObject>();
            for (JsonObject c : Store.all(st().tipComments, "TipID", r.get("ID", ""))) {
                if (s(c, "PID").isEmpty()) {
                    top.add(0, c);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.page(top, r.get("num"), r.get("offset"), 10)) {
                List<JsonObject> thread = Store.all(st().tipComments, "PID", s(c, "ID"));
                thread.add(0, c);
                JsonArray a = new JsonArray();
                for (JsonObject x : thread) {
                    JsonObject u = st().user(s(x, "UserGUID"));
                    a.add(obj("ID", s(x, "ID"), "PID", s(x, "PID"), "UserGUID", s(x, "UserGUID"), "UserNickName", s(u, "UserNickName"),
                            "UserIcon", s(u, "UserIcon"), "CommentContent", s(x, "CommentContent"), "CommentTime", s(x, "CommentTime"),
                            "GetGoodPoint", s(x, "GetGoodPoint").isEmpty() ? "0" : s(x, "GetGoodPoint")));
                }
                out.add(a);
            }
            return wrap("comments", enc(out));
        });
        // 206 (ID = tip, pid = comment replied to or empty, userGUID, commentContent): {"comments":[{"Result":"Success"}]} / Error
        server.on(C, "InsertContent", r -> {
            String text = r.get("commentContent", "").trim();
            JsonObject parent = Store.find(st().tipComments, "ID", r.get("pid", ""));
            String tip = parent != null ? s(parent, "TipID") : r.get("ID", "");
            if (text.isEmpty() || st().user(r.get("userGUID")) == null || Store.find(st().tips, "ID", tip) == null) {
                return err("comments", text.isEmpty() ? "评论不能为空" : "评论失败");
            }
            st().tipComments.add(obj("ID", st().nextId(), "TipID", tip,
                    "PID", Store.thread(parent),
                    "UserGUID", r.get("userGUID"), "CommentContent", text, "CommentTime", Store.now()));
            return ok("comments");
        });
        server.on("upload", "*", r -> {
            JsonArray files = new JsonArray();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String name = r.get(f.getKey() + ".filename", "file").replaceAll(".*[/\\\\]", "");
                st().files.put(("/files/" + name).toLowerCase(), f.getValue());
                files.add(obj("FileName", name, "Url", "http://" + r.host + "/files/" + name));
            }
            if (files.size() == 0) {
                return error("没有收到文件").toString();
            }
            JsonObject o = obj("Result", "Success");
            o.add("Files", files);
            return o.toString();
        });
    }

    private String tips(List<JsonObject> tips) {
        tips.sort((a, b) -> s(b, "CreateTime").compareTo(s(a, "CreateTime")));
        JsonArray out = new JsonArray();
        for (JsonObject t : tips) {
            JsonObject o = t.deepCopy();
            JsonObject u = st().user(s(t, "UserGUID"));
            o.addProperty("UserNickName", s(u, "UserNickName"));
            o.addProperty("UserIcon", s(u, "UserIcon"));
            String pics = s(t, "PicUrl"), videos = s(t, "VideoUrl");
            o.addProperty("PicCount", String.valueOf(pics.isEmpty() ? 0 : pics.split(",").length));
            o.addProperty("VideoCount", String.valueOf(videos.isEmpty() ? 0 : videos.split(",").length));
            o.addProperty("VideoImageUrl", videos.isEmpty() ? "" : videos.replace(",", ".jpg,") + ".jpg");
            out.add(o);
        }
        return wrap("Revelation", enc(out));
    }

    /** a comma list of upload names as URLs */
    private static String urls(String list) {
        StringBuilder sb = new StringBuilder();
        for (String x : list.split(",")) {
            if (!x.trim().isEmpty()) {
                sb.append(sb.length() > 0 ? "," : "").append(UPLOADED + x.trim());
            }
        }
        return sb.toString();
    }
}

/*
 * Part of the stand-in server (see StubServer): users (phone and third-party registration, SMS codes,
 * login, info, avatar, passwords), collects, tracked themes, scores and feedback. User fields are
 * Base64; `Result` and the ids of collect/theme replies are plain.
 */
package com.evnedor.pangbo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static com.evnedor.pangbo.stubs.Json.*;

final class UserApi {
    private static final String[] FIELDS = {"ID", "CreateTime", "UserGUID", "UserName", "UserNickName", "UserRealName",
            "UserIcon", "UserEmail", "UserPhone", "UserAddress", "UserZipPost", "UserScore", "UserSource", "UserSex", "InviteCode"};
    private static final String[] EDITABLE = {"UserAddress", "UserEmail", "UserRealName", "UserNickName", "UserPhone", "UserZipPost"};
    private final StubServer server;
    private final NewsApi news;
    private final Random random = new Random();

    UserApi(StubServer server, NewsApi news) {
        this.server = server;
        this.news = news;
    }

    private Store st() {
        return server.store;
    }

    void register() {
        // UCS 7 (UserName = user name or phone, UserPassWord): {"RegisterUser":[{user}]};
        // wrong name or password: {"RegisterUser":[{"Result":"Error","ErrorMessage":"<b64>"}]}
        server.on("RegisterUserLoginAPI.ashx", "RegisterUserLoginFunction", r -> {
            JsonObject u = byName(r.get("UserName", ""));
            if (u == null || s(u, "PassWord").isEmpty() || !s(u, "PassWord").equals(r.get("UserPassWord"))) {
                return err("RegisterUser", "用户名或密码错误");
            }
            return wrap("RegisterUser", one(out(u)));
        });
        // SMS code for registering (NewsHttpService 1111) or for a forgotten password (6005), Phone:
        // {"PhoneRegister":[{"Result":"Success","Code":"<b64>"}]}; refused: [{"Result":"Error","ErrorMessage":"<b64>"}]
        StubServer.Endpoint code = r -> {
            String phone = r.get("Phone", "");
            boolean forgot = "PhoneRegisterWdAd".equalsIgnoreCase(r.action);
            if (!phone.matches("1\\d{10}")) {
                return err("PhoneRegister", "手机号码格式不对");
            } else if (!forgot && byName(phone) != null) {
                return err("PhoneRegister", "该手机号已注册");
            } else if (forgot && byName(phone) == null) {
                return err("PhoneRegister", "该手机号未注册");
            }
            String c = String.format("%06d", random.nextInt(1000000));
            st().codes.put(phone, c);
            return wrap("PhoneRegister", one(obj("Result", "Success", "Code", b64(c))));
        };
        server.on("PhoneRegisterNewAPI.ashx", "PhoneRegisterAd", code);
        server.on("PhoneRegisterNewAPI.ashx", "PhoneRegisterWdAd", code);
        // NewsHttpService 6002 (Phone, Code, UserPassWord, UserNickName, UserSex, UserSource):
        // {"RegisterUser":[{user}]}; phone taken: [{"Result":"Exist"}]; else [{"Result":"Error","ErrorMessage":"<b64>"}]
        server.on("PhoneRegisterAPI.ashx", "PhoneInsertRegister", r -> {
            String phone = r.get("Phone", "");
            if (byName(phone) != null) {
                return wrap("RegisterUser", one(obj("Result", "Exist")));
            } else if (phone.isEmpty() || !r.get("Code", "").equals(st().codes.get(phone))) {
                return err("RegisterUser", "验证码错误");
            } else if (r.get("UserPassWord", "").isEmpty()) {
                return err("RegisterUser", "密码不能为空");
            }
            JsonObject u = newUser(phone, r.get("UserNickName", phone), r.get("UserSource", "2"), r.get("UserSex", "2"));
            u.addProperty("UserPhone", phone);
            u.addProperty("PassWord", r.get("UserPassWord"));
            return wrap("RegisterUser", one(out(u)));
        });
        // UCS 205/27 (UserName = platform user id, UserNickName, UserIcon, UserSex, UserSource, ThirdUser):
        // registers on first sign-in, then returns the same user: {"RegisterUser":[{user}]};
        // error: {"RegisterUser":{"ErrorMessage":"<b64>"}} (an object, as UCS 205 reads it)
        server.on("RegisterAPI.ashx", "InsertThirdRegister", r -> {
            String name = r.get("UserName", "");
            if (name.isEmpty()) {
                JsonObject e = new JsonObject();
                e.add("RegisterUser", obj("ErrorMessage", b64("注册失败")));
                return e.toString();
            }
            JsonObject u = null;
            for (JsonObject x : Store.all(st().users, "UserName", name)) {
                u = r.get("ThirdUser", "3").equals(s(x, "ThirdUser")) ? x : u;
            }
            if (u == null) {
                u = newUser(name, r.get("UserNickName", name), r.get("UserSource", "2"), r.get("UserSex", "0"));
                u.addProperty("ThirdUser", r.get("ThirdUser", "3"));
                u.addProperty("UserIcon", r.get("UserIcon", ""));
            }
            return wrap("RegisterUser", one(out(u)));
        });
        // UCS 5 (UserGUID): flat {CollectNum, OrderNum, UserGUID, UserIcon, UserName, UserNickName, UserRealName,
        // UserScore}; unknown user: "[]" (UCS then replies 0)
        server.on("RegisterAPI.ashx", "GetUserInfo", r -> {
            JsonObject u = st().user(r.get("UserGUID"));
            if (u == null) {
                return "[]";
            }
            return enc(obj("CollectNum", String.valueOf(Store.all(st().collects, "UserGUID", s(u, "UserGUID")).size()),
                    "OrderNum", "0", "UserGUID", s(u, "UserGUID"), "UserIcon", s(u, "UserIcon"), "UserName", s(u, "UserName"),
                    "UserNickName", s(u, "UserNickName"), "UserRealName", s(u, "UserRealName"), "UserScore", s(u, "UserScore"))).toString();
        });
        // UCS 6 (UserGUID + the fields; empty ones are left unchanged): {"RegisterUser":[{"Result":"Success"}]}
        server.on("RegisterUserupdateAPI.ashx", "RegisterUserUpdateInfo", r -> {
            JsonObject u = st().user(r.get("UserGUID"));
            if (u == null) {
                return err("RegisterUser", "用户不存在");
            }
            for (String f : EDITABLE) {
                if (!r.get(f, "").isEmpty()) {
                    u.addProperty(f, r.get(f));
                }
            }
            return ok("RegisterUser");
        });
        // UCS 8 (UserGUID, UserOldPassWord, UserNewPassWord): {"RegisterUser":[{"Result":"Success"}]} / Error
        server.on("RegisterUserupdateAPI.ashx", "RegisterUserUpdatePSW", r -> {
            JsonObject u = st().user(r.get("UserGUID"));
            if (u == null || !s(u, "PassWord").equals(r.get("UserOldPassWord", ""))) {
                return err("RegisterUser", "原密码错误");
            }
            return setPassword(u, r.get("UserNewPassWord", ""));
        });
        // forgotten password (Phone, Code from PhoneRegisterWdAd, UserPassWord):
        // {"RegisterUser":[{"Result":"Success"}]} / Error
        server.on("PhoneRegisterAPI.ashx", "PhoneUserUpdateWjPSW", r -> {
            String phone = r.get("Phone", "");
            JsonObject u = byName(phone);
            if (u == null || !r.get("Code", "").equals(st().codes.get(phone))) {
                return err("RegisterUser", "验证码错误");
            }
            return setPassword(u, r.get("UserPassWord", ""));
        });
        // HeadPortraitFileUtil (UserGUID; multipart file part `userhead`): the file is kept and served at
        // http://app-server.example/files/head<n>.<ext>, which becomes the UserIcon; reply: top-level
        // [{"Result":"Success"}] / [{"Result":"Error","ErrorMessage":"<b64>"}]
        server.on("RegisterUserUpdateAPI.ashx", "UpdateUserIcon", r -> {
            JsonObject u = st().user(r.get("UserGUID"));
            byte[] file = r.files.get("userhead");
            if (u == null || file == null || file.length == 0) {
                return one(error(u == null ? "用户不存在" : "没有收到头像")).toString();
            }
            String name = r.get("userhead.filename", "head.png");
            String path = "/files/head" + st().nextId() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
            st().files.put(path.toLowerCase(), file);
            u.addProperty("UserIcon", "http://app-server.example" + path);
            return one(obj("Result", "Success")).toString();
        });
        collects();
        themes();
        scores();
        // feedback (UsercenterAPI.USER_SUGRESS_URL; UserGUID, FeedMsg): {"RegisterFeedBack":[{"Result":"Success"}]} / Error
        server.on("RegisterFeedBackAPI.ashx", "InsertUserFeedBack", r -> {
            if (st().user(r.get("UserGUID")) == null || r.get("FeedMsg", "").trim().isEmpty()) {
                return err("RegisterFeedBack", r.get("FeedMsg", "").trim().isEmpty() ? "反馈内容不能为空" : "用户不存在");
            }
            st().feedback.add(obj("UserGUID", r.get("UserGUID"), "FeedMsg", r.get("FeedMsg"), "CreateTime", Store.now()));
            return ok("RegisterFeedBack");
        });
    }

    private void collects() {
        // UCS 12 (CollectType, CollectID = news GUID, UserGUID): {"RegisterUserCollect":[{"Result":"Success","ID":"<id>"}]};
        // collecting again answers with the same ID
        server.on("RegisterUserCollectAPI.ashx", "InsertUserCollect", r -> {
            JsonObject n = st().newsItem(r.get("CollectID"));
            String user = r.get("UserGUID", "");
            if (n == null || st().user(user) == null) {
                return wrap("RegisterUserCollect", one(obj("Result", "Error", "ID", "", "ErrorMessage", b64("收藏失败"))));
            }
            JsonObject c = collect(user, s(n, "ResourceGUID"));
            if (c == null) {
                c = obj("ID", st().nextId(), "UserGUID", user, "NewsGUID", s(n, "ResourceGUID"),
                        "CollectType", r.get("CollectType", "1"), "CreateTime", Store.now());
                st().collects.add(c);
            }
            return wrap("RegisterUserCollect", one(obj("Result", "Success", "ID", s(c, "ID"))));
        });
        // UCS 13 (UID = UserGUID, NewsID = news GUID): {"RegisterUserCollect":[{"Result":"Success","ID":"<id>"}]}
        server.on("RegisterUserCollectAPI.ashx", "DelUserCollect", r -> {
            JsonObject c = collect(r.get("UID", ""), r.get("NewsID", ""));
            if (c == null) {
                return wrap("RegisterUserCollect", one(obj("Result", "Error", "ID", "", "ErrorMessage", b64("没有这条收藏"))));
            }
            st().collects.remove(c);
            return wrap("RegisterUserCollect", one(obj("Result", "Success", "ID", s(c, "ID"))));
        });
        // UCS 14 (UserGUID, top = page size (all when absent), dtop = offset): {"RegisterUserCollect":[NewsCollects]},
        // newest first, ID = the collect's ID; "[]" when none or no UserGUID
        server.on("RegisterUserCollectAPI.ashx", "GetCollectByUserGUID", r -> {
            List<JsonObject> mine = Store.all(st().collects, "UserGUID", r.get("UserGUID", ""));
            Collections.reverse(mine);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : Store.page(mine, r.get("top"), r.get("dtop"), 1000)) {
                JsonObject i = news.item(st().newsItem(s(c, "NewsGUID")));
                i.addProperty("ID", s(c, "ID"));
                out.add(i);
            }
            return wrap("RegisterUserCollect", enc(arr(out)));
        });
    }

    private void themes() {
        // UCS 31 (UserGUID): {"NewsThemeAndUserMTM":[{ID (= ThemeID), ThemeID, ThemeTitle, ThemeContent:[news + AuditTime]}]},
        // all Base64; [] when the user tracks none
        server.on("ThemeAPI.ashx", "GetNewByThemeIDAndUserGuid", r -> {
            JsonObject u = st().user(r.get("UserGUID"));
            JsonArray out = new JsonArray();
            for (JsonElement t : u == null || !u.has("Themes") ? new JsonArray() : u.getAsJsonArray("Themes")) {
                JsonObject theme = Store.find(st().themes, "ID", t.getAsString());
                JsonArray content = new JsonArray();
                for (JsonObject n : Store.all(st().news, null, null)) {
                    if (("," + s(n, "ThemeID") + ",").contains("," + t.getAsString() + ",")) {
                        JsonObject i = news.item(n);
                        i.addProperty("IsComment", "True");
                        i.addProperty("ResourceFlag", "0");
                        i.addProperty("AuditTime", s(n, "CreateTime"));
                        content.add(i);
                    }
                }
                JsonObject m = obj("ID", s(theme, "ID"), "ThemeID", s(theme, "ID"), "ThemeTitle", s(theme, "ThemeTitle"));
                m.add("ThemeContent", content);
                out.add(m);
            }
            return wrap("NewsThemeAndUserMTM", enc(out));
        });
        // UCS 32 (ThemeID, userGuid): {"NewsThemeAndUserMTM":[{"Result":"Success","ID":"<ThemeID>"}]}, Result "Error" if not tracked
        server.on("ThemeAPI.ashx", "DeteleThemeAndUserMTM", r -> {
            JsonObject u = st().user(r.get("userGuid"));
            String id = r.get("ThemeID", "");
            boolean removed = u != null && u.has("Themes") && u.getAsJsonArray("Themes").remove(new com.google.gson.JsonPrimitive(id));
            return wrap("NewsThemeAndUserMTM", one(obj("Result", removed ? "Success" : "Error", "ID", id)));
        });
    }

    private void scores() {
        // UCS 22 (UserGUID): {"RegisterUserScoreTask":[{ID, StID, TaskCode, TaskName, TaskContent, TaskScore,
        // TaskWorkCount, TaskStatus ("1" = done today), UserTaskDoneNum (today), Status, ReMark, CreateTime}]}
        server.on("RegisterUserScoreAPI.ashx", "GetScoreTaskList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st().data.getAsJsonArray("scoreTasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                int done = doneToday(r.get("UserGUID", ""), s(t, "TaskCode"));
                t.addProperty("UserTaskDoneNum", String.valueOf(done));
                t.addProperty("TaskStatus", done >= Integer.parseInt(s(t, "TaskWorkCount")) ? "1" : "0");
                t.addProperty("StID", "0");
                t.addProperty("Status", "1");
                t.addProperty("ReMark", "");
                t.addProperty("CreateTime", "2024-01-01 00:00:00");
                out.add(t);
            }
            return wrap("RegisterUserScoreTask", enc(out));
        });
        // UCS 23 / ShowJiFen (UserGUID, TaskCode): adds the task's score, at most TaskWorkCount times a day;
        // flat {"Result":"<b64 Success|Error>","ErrorMessage":"<b64>"} (Result Base64 here)
        server.on("RegisterUserScoreAPI.ashx", "InsertUserScore", r -> {
            JsonObject u = st().user(r.get("UserGUID"));
            JsonObject t = Store.find(st().data.getAsJsonArray("scoreTasks"), "TaskCode", r.get("TaskCode", ""));
            String error = u == null ? "用户不存在" : t == null ? "没有这个任务"
                    : doneToday(s(u, "UserGUID"), s(t, "TaskCode")) >= Integer.parseInt(s(t, "TaskWorkCount")) ? "今天的任务已完成" : "";
            if (error.isEmpty()) {
                st().scores.add(obj("UserGUID", s(u, "UserGUID"), "TaskCode", s(t, "TaskCode"), "Day", Store.now().substring(0, 10)));
                u.addProperty("UserScore", String.valueOf(Integer.parseInt("0" + s(u, "UserScore")) + Integer.parseInt(s(t, "TaskScore"))));
            }
            return obj("Result", b64(error.isEmpty() ? "Success" : "Error"), "ErrorMessage", b64(error)).toString();
        });
        // ShowJiFen / UCS 25 (UserGUID, TaskCode): flat {"TaskNum":"<b64 times done today>"}
        server.on("RegisterUserScoreAPI.ashx", "GetTaskNumByUserGUID",
                r -> obj("TaskNum", b64(String.valueOf(doneToday(r.get("UserGUID", ""), r.get("TaskCode", ""))))).toString());
    }

    private int doneToday(String user, String task) {
        int n = 0;
        for (JsonObject x : Store.all(st().scores, "UserGUID", user)) {
            n += task.equalsIgnoreCase(s(x, "TaskCode")) && Store.now().startsWith(s(x, "Day")) ? 1 : 0;
        }
        return n;
    }

    private String setPassword(JsonObject u, String password) {
        if (password.isEmpty()) {
            return err("RegisterUser", "新密码不能为空");
        }
        u.addProperty("PassWord", password);
        return ok("RegisterUser");
    }

    private JsonObject collect(String user, String newsGuid) {
        for (JsonObject c : Store.all(st().collects, "UserGUID", user)) {
            if (newsGuid.equalsIgnoreCase(s(c, "NewsGUID"))) {
                return c;
            }
        }
        return null;
    }

    /** a password user by user name or phone */
    private JsonObject byName(String name) {
        for (JsonObject u : Store.all(st().users, null, null)) {
            if (!name.isEmpty() && s(u, "ThirdUser").isEmpty() && (name.equals(s(u, "UserName")) || name.equals(s(u, "UserPhone")))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject newUser(String name, String nick, String source, String sex) {
        String id = st().nextId();
        JsonObject u = obj("ID", id, "UserGUID", UUID.nameUUIDFromBytes(("user" + id).getBytes(StandardCharsets.UTF_8)).toString(),
                "UserName", name, "UserNickName", nick, "UserSource", source, "UserSex", sex, "UserScore", "0",
                "InviteCode", "P" + id, "CreateTime", Store.now());
        st().users.add(u);
        return u;
    }

    /** a user as the app reads it: every field present, Base64 */
    static JsonElement out(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String f : FIELDS) {
            o.addProperty(f, s(u, f));
        }
        return enc(o);
    }
}

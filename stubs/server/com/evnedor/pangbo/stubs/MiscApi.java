/*
 * Part of the stand-in server (see StubServer): about-us/privacy pages, the version check, the WiFi
 * portal login, and everything fetched by address: uploaded files, generated pictures (any *.jpg,
 * *.png, ... path gets a small solid PNG whose colour follows the path), small web pages and media.
 */
package com.evnedor.pangbo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static com.evnedor.pangbo.stubs.Json.*;

final class MiscApi {
    private final StubServer server;

    MiscApi(StubServer server) {
        this.server = server;
    }

    void register() {
        // AboutUsActivity / NewsHttpService 5002 (AboutsType: 1 about us, 2 privacy, 5 the share text):
        // {"Abouts":[{"ID":"<b64 HTML or text>"}]} (the app reads the page from ID); [] for other types
        server.on("VersionsAPI.ashx", "GetAbouts", r -> {
            JsonObject pages = server.store.data.getAsJsonObject("abouts");
            String type = r.get("AboutsType", "1");
            return wrap("Abouts", pages.has(type) ? one(obj("ID", b64(pages.get(type).getAsString()))) : new JsonArray());
        });
        // AppUploadUtil: {"Version":[{"VersionCode","VersionName","DownLoadUrl"}]}, plain
        server.on("VersionsAPI.ashx", "GetVersion", r -> wrap("Version", one(server.store.data.get("version"))));
        // IndexHttpService 200, http://192.168.15.1/wlanPortal/ewifi/app/login (usermac, userip, appkey,
        // userTel or openID): accepted: {"Result":"Success"}
        server.on("login", "*", r -> obj("Result", "Success").toString());
        server.on("*", "*", r -> {
            byte[] stored = server.store.files.get(r.path);
            String p = r.path;
            if (stored != null) {
                return stored;
            } else if (p.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)")) {
                return png(48, 32, 0x404040 + (p.hashCode() & 0x7f7f7f));
            } else if (p.matches(".*\\.(html?|aspx|shtml)")) {
                return "<html><head><meta charset=\"utf-8\"><title>" + p + "</title></head><body><h3>网页</h3><p>"
                        + r.host + p + "</p></body></html>";
            } else if (p.matches(".*\\.(apk|mp4|mp3|3gp|amr)")) {
                return ("stand-in " + p).getBytes(StandardCharsets.UTF_8);
            }
            return null;
        });
    }

    /** a solid w×h RGB PNG */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(head);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[] {8, 2, 0, 0, 0});
        chunk(d, "IHDR", head.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        d.writeInt(data.length);
        d.write(type.getBytes(StandardCharsets.ISO_8859_1));
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}

/*
 * Stand-in for the app's backend servers, which cannot be had. One small HTTP server on 127.0.0.1
 * that takes the proxy-form requests the app sends through -Dhttp.proxyHost/-Dhttp.proxyPort: it
 * ignores the host, matches the path case-insensitively plus `action=`, reads parameters from the
 * query and from a form or multipart body, and does the real work in memory (see the endpoint
 * classes). Tests start it in-process; it also runs alone:
 *   java -cp target/test-classes:<gson jar> com.evnedor.pangbo.stubs.StubServer [port]
 */
package com.evnedor.pangbo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    /** One request, as the endpoints see it. */
    public static final class Req {
        public String host;
        /** lower case, without repeated slashes */
        public String path;
        public String action;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

        public String get(String name) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }

        public String get(String name, String dflt) {
            String v = get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? dflt : v;
        }
    }

    /** An endpoint answers with a String (sent as UTF-8 JSON or HTML) or a byte[] (sent as is). */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    private static StubServer shared;

    private final HttpServer http;
    private final java.util.concurrent.ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    /** The in-memory state: data file contents plus everything the app stored. */
    public Store store;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        reset();
        http.start();
    }

    /** The server of this JVM, started on the first call. */
    public static synchronized StubServer shared(int port) {
        if (shared == null) {
            try {
                shared = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server cannot listen on " + port, e);
            }
        }
        return shared;
    }

    /** Forgets everything stored, reloads the data file and puts back any endpoint a test replaced. */
    public synchronized void reset() {
        store = new Store();
        endpoints.clear();
        NewsApi news = new NewsApi(this);
        news.register();
        new UserApi(this, news).register();
        new CommentApi(this).register();
        new BaoliaoApi(this).register();
        new MiscApi(this).register();
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
        synchronized (StubServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    /** Registers an endpoint for a path's last segment (e.g. "NewsApi.ashx") and an action, or "*". */
    public synchronized void on(String file, String action, Endpoint endpoint) {
        endpoints.put(key(file, action), endpoint);
    }

    private static String key(String file, String action) {
        return file.toLowerCase(Locale.ROOT) + "?" + (action == null ? "*" : action.toLowerCase(Locale.ROOT));
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "text/plain; charset=utf-8";
        try {
            Req req = parse(ex);
            String file = req.path.substring(req.path.lastIndexOf('/') + 1);
            Object answer;
            synchronized (this) {
                Endpoint endpoint = endpoints.get(key(file, req.action));
                if (endpoint == null) {
                    endpoint = endpoints.get(key(file, "*"));
                }
                if (endpoint == null) {
                    endpoint = endpoints.get(key("*", "*"));
                }
                answer = endpoint == null ? null : endpoint.handle(req);
            }
            if (answer == null) {
                status = 404;
                out = ("no stand-in for " + req.path + " action=" + req.action).getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "application/octet-stream";
            } else {
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
                type = answer.toString().startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        URI uri = ex.getRequestURI();
        String raw = uri.toString();
        if (raw.startsWith("http://")) {
            int slash = raw.indexOf('/', 7);
            req.host = raw.substring(7, slash < 0 ? raw.length() : slash);
            raw = slash < 0 ? "/" : raw.substring(slash);
        } else {
            req.host = ex.getRequestHeaders().getFirst("Host");
        }
        int q = raw.indexOf('?');
        String path = q < 0 ? raw : raw.substring(0, q);
        req.path = path.replaceAll("/{2,}", "/").toLowerCase(Locale.ROOT);
        if (q >= 0) {
            form(raw.substring(q + 1), req.params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (ctype != null && ctype.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                multipart(body, ctype, req);
            } else {
                form(new String(body, StandardCharsets.UTF_8), req.params);
            }
        }
        req.action = req.get("action");
        return req;
    }

    private static void form(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void multipart(byte[] body, String ctype, Req req) {
        String boundary = ctype.substring(ctype.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            if (attr(head, "filename") != null) {
                req.files.put(name, content);
                req.params.put(name + ".filename", attr(head, "filename"));
            } else if (name != null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18082;
        shared(port);
        System.out.println("stand-in server on 127.0.0.1:" + port);
    }
}

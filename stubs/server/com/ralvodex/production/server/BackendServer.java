/*
 * Backend replacement (a stand-in, not the real servers): one small HTTP server on this machine for every URL the app
 * calls (the *.example hosts and Retrofit's base). Requests are routed by the last segment of their path; each area's
 * *Routes class registers its endpoints and computes every reply from the request and its state, seeded from the JSON
 * files in stubs/server/data. Files it serves (images, PDFs, pages) live under /files/ on its own address.
 * The app reaches it through the Java system property api.server (see Utility.getOkHttpClient()).
 */
package com.ralvodex.production.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** An endpoint: answers a JSONObject, JSONArray, String (sent as it is, as JSON), byte[] or a Reply. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method, path;
        public final Map<String, String> query, headers;
        public final byte[] body;
        public final String contentType;
        /** Form fields of a urlencoded or multipart body; file parts are kept in files. */
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.contentType = headers.getOrDefault("content-type", "");
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseQuery(text()));
            } else if (contentType.startsWith("multipart/")) {
                parseMultipart();
            }
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object ({} when empty). */
        public JSONObject json() throws Exception {
            String t = text().trim();
            return t.isEmpty() ? new JSONObject() : new JSONObject(t);
        }

        /** A header by name, case-insensitively. */
        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** A value from the query, else from the form fields. */
        public String param(String name) {
            String v = query.get(name);
            return v != null ? v : form.get(name);
        }

        private void parseMultipart() {
            int b = contentType.indexOf("boundary=");
            if (b < 0) return;
            String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = chunk.substring(0, split);
                String data = chunk.substring(split + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = attribute(head, "name");
                if (name == null) continue;
                String fileName = attribute(head, "filename");
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName != null) {
                    files.put(name, new Part(fileName, bytes));
                } else {
                    form.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    public static final class Part {
        public final String fileName;
        public final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply status(int status, Object json) {
            return new Reply(status, "application/json", String.valueOf(json).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, Reply> FILES = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static String address;

    private BackendServer() {
    }

    /** Registers an endpoint under the last segment of its path (matched without regard to case). */
    public static void route(String name, Handler handler) {
        ROUTES.put(name.toLowerCase(Locale.ROOT), handler);
    }

    /** Keeps a file and answers the URL it is served at. */
    public static String putFile(String name, String type, byte[] bytes) {
        FILES.put(name, new Reply(200, type, bytes));
        return address + "/files/" + name;
    }

    public static byte[] file(String name) {
        Reply r = FILES.get(name);
        return r == null ? null : r.body;
    }

    public static String address() {
        return address;
    }

    /** Reads a seed file of stubs/server/data. */
    public static JSONObject seed(String file) {
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data", file)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("seed " + file, e);
        }
    }

    /** Starts the server once (port 0: a free one) and answers its address. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) return address;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        Routes.registerAll();
        server.createContext("/", BackendServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return address;
    }

    /** Starts the server for a test or a Launch and points the app's client at it. */
    public static String startForApp() throws IOException {
        String a = start(0);
        System.setProperty("api.server", a);
        return a;
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
            Request request = new Request(ex.getRequestMethod(), path, parseQuery(ex.getRequestURI().getRawQuery()),
                    headers, readAll(ex.getRequestBody()));
            if (path.startsWith("/files/")) {
                reply = FILES.get(URLDecoder.decode(path.substring(7), "UTF-8"));
                if (reply == null) reply = Reply.status(404, new JSONObject().put("Message", "no such file"));
            } else {
                String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
                Handler handler = ROUTES.get(name);
                reply = handler == null
                        ? Reply.status(404, new JSONObject().put("Message", "no endpoint " + name))
                        : toReply(handler.handle(request));
            }
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply toReply(Object o) {
        if (o instanceof Reply) return (Reply) o;
        if (o instanceof byte[]) return new Reply(200, "application/octet-stream", (byte[]) o);
        if (o instanceof JSONObject || o instanceof JSONArray || o instanceof String) return Reply.status(200, o);
        return Reply.status(200, JSONObject.wrap(o));
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> map = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return map;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
                // a malformed pair is left out
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the backend replacement by itself: java ... BackendServer [port]. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089));
    }
}

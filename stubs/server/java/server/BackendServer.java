/*
 * Starts one loopback HTTP server per JVM; start() leaves the address and record map in the system
 * properties, so a second copy of these classes takes both from there instead of binding again.
 * Each exchange goes through handle: Request.read gathers the path and fields from the query, a
 * form, a JSON object or array, or multipart parts; Operations answers it. The answer is written
 * as JSON, or as a kept file's bytes. A path that no endpoint matches gets 404, and any
 * RuntimeException gets 500 with the exception text.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

/**
 * Stand-in for the company's server, which can't be had: a small HTTP server on the loopback address
 * (the JDK's com.sun.net.httpserver, fastjson). It keeps records in memory per collection (seeded from
 * stubs/server/seed.json) and answers each path of stubs/server/ENDPOINTS.md with the operation listed
 * there (see {@link Operations}). Address: system property {@code qwb.server}, default
 * http://127.0.0.1:18765, the same setting the app's Constans read.
 */
public class BackendServer {

    public static final String DEFAULT_ADDRESS = "http://127.0.0.1:18765";

    private static final String STATE = "qwb.server.state";

    private static HttpServer http;
    private static String baseUrl;
    private static Store store;
    private static Operations operations;

    /** Starts the server once per JVM and answers its base URL (no trailing slash). */
    @SuppressWarnings("unchecked")
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        // One server per JVM, also when a test sandbox loads these classes a second time: the first
        // copy leaves its address and records (plain JDK maps) in the system properties.
        Properties props = System.getProperties();
        synchronized (props) {
            Map<String, Object> state = (Map<String, Object>) props.get(STATE);
            if (state != null) {
                store = new Store(state);
                baseUrl = (String) state.get("base");
                return baseUrl;
            }
            state = new LinkedHashMap<>();
            String started = serve(new Store(state));
            state.put("base", started);
            // the app's print conversion service (DasUtil) is the one of this stand-in
            props.putIfAbsent("qwb.das", started + "/das/Simulation2");
            props.put(STATE, state);
            return started;
        }
    }

    private static String serve(Store records) {
        String address = System.getProperty("qwb.server", DEFAULT_ADDRESS);
        URI uri = URI.create(address);
        int port = uri.getPort() > 0 ? uri.getPort() : 80;
        try {
            File dir = dataDir();
            store = records;
            store.seed(new File(dir, "seed.json"));
            List<Endpoint> table = Endpoint.load(new File(dir, "ENDPOINTS.md"));
            String base = "http://127.0.0.1:" + port;
            operations = new Operations(store, table, base);
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", BackendServer::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            baseUrl = base;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on " + address, e);
        }
        return baseUrl;
    }

    /** The records in memory, per collection (for tests). */
    public static synchronized Store store() {
        start();
        return store;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("backend stand-in at " + start());
        Thread.currentThread().join();
    }

    /** stubs/server of the project: the setting qwb.server.dir, else looked up from the working directory. */
    static File dataDir() {
        String set = System.getProperty("qwb.server.dir");
        if (set != null) {
            return new File(set);
        }
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File candidate = new File(d, "stubs/server");
            if (new File(candidate, "ENDPOINTS.md").isFile()) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/server not found from " + new File("").getAbsolutePath());
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] answer;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            Request req = Request.read(ex);
            Operations.Reply reply = operations.answer(req);
            if (reply == null) {
                status = 404;
                answer = JSON.toJSONString(Operations.fail(404, "no such endpoint: " + req.path)).getBytes(StandardCharsets.UTF_8);
            } else if (reply.file != null) {
                answer = Files.readAllBytes(reply.file.toPath());
                type = reply.type;
            } else {
                answer = JSON.toJSONString(reply.json).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = JSON.toJSONString(Operations.fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    /** A request's path and its fields from the query, a form, a JSON body or a multipart body. */
    static class Request {
        String method;
        String path;
        final Map<String, Object> fields = new LinkedHashMap<>();
        /** JSON array body, when that was posted. */
        JSONArray array;
        final List<Part> files = new ArrayList<>();

        static Request read(HttpExchange ex) throws IOException {
            Request r = new Request();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (body.length == 0) {
                return r;
            }
            if (type.startsWith("multipart/")) {
                r.multipart(body, type);
                return r;
            }
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                r.fields.putAll(JSON.parseObject(text));
            } else if (text.startsWith("[")) {
                r.array = JSON.parseArray(text);
            } else {
                r.form(text);
            }
            return r;
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String type) {
            String boundary = null;
            for (String p : type.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) {
                    boundary = p.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary == null) {
                return;
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the boundary
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the next boundary
                byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                String name = headerParam(head, "name");
                String filename = headerParam(head, "filename");
                if (filename != null) {
                    files.add(new Part(name, filename, data));
                } else if (name != null) {
                    fields.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String headerParam(String head, String key) {
            String low = head;
            int i = -1;
            String token = key + "=\"";
            for (int from = 0; (from = low.indexOf(token, from)) >= 0; from++) {
                if (from == 0 || low.charAt(from - 1) == ' ' || low.charAt(from - 1) == ';') {
                    i = from;
                    break;
                }
            }
            if (i < 0) {
                return null;
            }
            int s = i + token.length();
            int e = low.indexOf('"', s);
            return e < 0 ? null : low.substring(s, e);
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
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

        String field(String... names) {
            for (String n : names) {
                Object v = fields.get(n);
                if (v != null && !String.valueOf(v).isEmpty()) {
                    return String.valueOf(v);
                }
            }
            return null;
        }
    }

    /** One uploaded file of a multipart body. */
    static class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }
}

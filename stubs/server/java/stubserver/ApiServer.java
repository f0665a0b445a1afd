/*
 * Each request is handled in one pass. Query parameters and, for form-encoded bodies, body
 * parameters are decoded into one map, where a body key replaces a query key of the same name, and
 * the request is logged. The answer then comes from the first of these that applies: the answers
 * map, the data file, or the failure JSON. Paths containing .. get the failure JSON. Every answer
 * goes out as JSON with status 200.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's API server, which is not rebuilt: a plain HTTP server on 127.0.0.1 that
 * answers each path with stubs/server/data/&lt;path&gt;.json (folder: system property api.data,
 * else relative to the working directory), answers other paths with the app's failure shape, and
 * prints each request it gets.
 */
public class ApiServer {
    private final HttpServer server;
    private final File dataDir;
    /** Each request as "METHOD /path {params}", in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Answers that replace a path's data file (path → JSON), e.g. a failure a run wants to see. */
    public final Map<String, String> answers = new ConcurrentHashMap<>();

    private ApiServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static ApiServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer api = new ApiServer(server, new File(System.getProperty("api.data", "stubs/server/data")));
        server.createContext("/", api::handle);
        server.start();
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        String line = ex.getRequestMethod() + " " + path + " " + params;
        System.out.println(line);
        requests.add(line);

        File file = new File(dataDir, path.replaceAll("^/+|/+$", "") + ".json");
        byte[] out;
        if (answers.containsKey(path)) {
            out = answers.get(path).getBytes(StandardCharsets.UTF_8);
        } else if (!path.contains("..") && file.isFile()) {
            out = Files.readAllBytes(file.toPath());
        } else {
            JsonObject fail = new JsonObject();
            fail.addProperty("success", false);
            fail.addProperty("message", "服务器忙，请稍后再试...");
            fail.addProperty("loginFlag", 1);
            out = fail.toString().getBytes(StandardCharsets.UTF_8);
            System.out.println("  no data file " + file.getPath());
        }
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8446);
        System.out.println("API stand-in at " + api.baseUrl() + ", data " + api.dataDir.getAbsolutePath());
    }
}

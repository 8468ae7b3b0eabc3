package com.zenverex.tchat;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app server, which can't be had here: an HTTP server on 127.0.0.1 in this JVM.
 * Each request is answered with the JSON file named after its path in the data folder
 * (auth/login -> auth/login.json); a path without a file gets code 404 with a message. Each
 * request's path and form fields are logged and kept.
 */
public class AppServer extends Dispatcher {

    public static class Call {
        public final String path;
        public final Map<String, String> fields;

        Call(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final File dataDir;
    /** Answers a test sets for one path, ahead of the data folder. */
    public final Map<String, String> answers = new LinkedHashMap<>();
    /**
     * Copy-on-write because the server thread adds while the test thread reads. Iteration sees a
     * snapshot.
     */
    public final List<Call> calls = new CopyOnWriteArrayList<>();

    public AppServer(File dataDir) {
        this.dataDir = dataDir;
        server.setDispatcher(this);
    }

    public String start() throws IOException {
        // Port 0 takes any free port. The returned base URL carries that port and ends with "/".
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** The last request made to a path, or null. */
    public Call last(String path) {
        // Searched from the end, so the newest call to the path wins.
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        return null;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // Drops the leading "/" and excludes the query: "/auth/login?x=1" gives "auth/login".
        String path = request.getRequestUrl().encodedPath().substring(1);
        Map<String, String> fields = new LinkedHashMap<>();
        String type = request.getHeader("Content-Type");
        String body = request.getBody().readUtf8();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                // Limit 2 keeps an "=" inside a value. A pair with no "=" maps to "".
                String[] kv = pair.split("=", 2);
                fields.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        } else if (type != null && type.startsWith("multipart/")) {
            // Split on each part's name header. The text before the first header holds no field,
            // so the loop starts at 1.
            String[] parts = body.split("form-data; name=\"");
            for (int i = 1; i < parts.length; i++) {
                String part = parts[i];
                // The value runs from the blank line after the part's headers to the next CRLF and
                // boundary.
                String value = part.substring(part.indexOf("\r\n\r\n") + 4, part.indexOf("\r\n--"));
                // File parts are logged as "(file)" instead of their bytes.
                fields.put(part.substring(0, part.indexOf('"')), part.contains("filename=\"") ? "(file)" : value);
            }
        }
        calls.add(new Call(path, fields));
        System.out.println("[server] " + request.getMethod() + " " + path + " " + fields);
        // A test's answer for the path wins over the data file.
        String json = answers.get(path);
        if (json == null) {
            File file = new File(dataDir, path + ".json");
            if (!file.isFile()) {
                // Not-found is still HTTP 200. The 404 appears only in the JSON code.
                return new MockResponse().setBody("{\"code\":404,\"msg\":\"接口不存在: " + path + "\"}");
            }
            try {
                json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"msg\":\"" + e + "\"}");
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(json);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }
}

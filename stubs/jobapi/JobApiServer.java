/*
 * Stand-in for the job API that the app reaches at "https://<instance>-api.<domain>" (Lista_Track,
 * Gps_track, Posting2), which cannot be had here. A small working server on the JDK's
 * com.sun.net.httpserver, on loopback; events are kept in memory, photos in a folder.
 *   GET  /api/Job/{job}/events/{maxId}/  a JSON array of the job's events whose id is greater than maxId
 *   POST /api/Job/{job}/events/{maxId}/  multipart/form-data with the parts wkt, description and
 *        start_time, end_time (a track) or photo (a photo); stores an event and answers it
 * An event is a JSON object with the keys id, wkt, photo, job, description, start_time, end_time in
 * this order; ids are a serial from 100; photo is the stored file's name, "" for a track.
 * Any other path answers 404. Alone: java -cp target/classes jobapi.JobApiServer [port]
 */
package jobapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JobApiServer {
    private static final Pattern PATH = Pattern.compile("/api/Job/([^/]+)/events/(\\d+)/?");
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private final HttpServer server;
    private final File photos;
    private final List<Map<String, String>> events = new ArrayList<>();

    private JobApiServer(HttpServer server, File photos) {
        this.server = server;
        this.photos = photos;
    }

    public static JobApiServer start(int port, File photos) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        JobApiServer api = new JobApiServer(server, photos);
        server.createContext("/", api::handle);
        server.start();
        return api;
    }

    public static void main(String[] args) throws IOException {
        File photos = Files.createTempDirectory("jobapi").toFile();
        JobApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, photos);
        System.out.println("job API on http://127.0.0.1:" + api.port() + ", photos in " + photos);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Map<String, String>> events() {
        return new ArrayList<>(events);
    }

    public synchronized Map<String, String> add(String job, String wkt, String photo, String description, String startTime, String endTime) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("id", String.valueOf(100 + events.size()));
        event.put("wkt", wkt);
        event.put("photo", photo);
        event.put("job", job);
        event.put("description", description);
        event.put("start_time", startTime);
        event.put("end_time", endTime);
        events.add(event);
        return event;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches()) {
            answer(exchange, 404, "{\"error\":\"not found\"}");
        } else if (exchange.getRequestMethod().equals("GET")) {
            StringBuilder json = new StringBuilder("[");
            for (Map<String, String> event : events()) {
                if (event.get("job").equals(path.group(1)) && Integer.parseInt(event.get("id")) > Integer.parseInt(path.group(2))) {
                    json.append(json.length() > 1 ? "," : "").append(toJson(event));
                }
            }
            answer(exchange, 200, json.append("]").toString());
        } else if (exchange.getRequestMethod().equals("POST")) {
            Map<String, String> parts = new HashMap<>();
            String photo = "";
            for (String part : multipart(exchange)) {
                int split = part.indexOf("\r\n\r\n");
                String headers = part.substring(0, split);
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher filename = FILENAME.matcher(headers);
                if (filename.find()) {
                    photo = System.nanoTime() + "_" + new File(filename.group(1)).getName();
                    Files.write(new File(photos, photo).toPath(), content);
                } else {
                    Matcher name = NAME.matcher(headers);
                    if (name.find()) {
                        parts.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            Map<String, String> event = add(path.group(1), parts.getOrDefault("wkt", ""), photo, parts.getOrDefault("description", ""),
                    parts.getOrDefault("start_time", ""), parts.getOrDefault("end_time", ""));
            answer(exchange, 201, toJson(event));
        } else {
            answer(exchange, 405, "{\"error\":\"method not allowed\"}");
        }
    }

    // the parts of a multipart/form-data body, each as its headers, a blank line and its content
    private static List<String> multipart(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        List<String> parts = new ArrayList<>();
        int boundary = type.indexOf("boundary=");
        if (boundary < 0) {
            return parts;
        }
        String[] pieces = body.split(Pattern.quote("--" + type.substring(boundary + 9).replace("\"", "")));
        for (int i = 1; i < pieces.length; i++) {
            if (pieces[i].startsWith("\r\n") && pieces[i].contains("\r\n\r\n")) {
                parts.add(pieces[i].substring(2));
            }
        }
        return parts;
    }

    private static String toJson(Map<String, String> event) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> field : event.entrySet()) {
            json.append(json.length() > 1 ? "," : "").append('"').append(field.getKey()).append("\":");
            if (field.getKey().equals("id")) {
                json.append(field.getValue());
            } else {
                json.append('"');
                for (char c : field.getValue().toCharArray()) {
                    if (c == '"' || c == '\\') {
                        json.append('\\').append(c);
                    } else if (c < 0x20) {
                        json.append(String.format("\\u%04x", (int) c));
                    } else {
                        json.append(c);
                    }
                }
                json.append('"');
            }
        }
        return json.append("}").toString();
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

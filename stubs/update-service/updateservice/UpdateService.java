// Stand-in for the app's update service, which can't be had: a small HTTP server on this machine
// that answers from a data folder. The app reaches it through the JVM's HTTP proxy setting
// (http.proxyHost/http.proxyPort), so the hosts named in the app's code stay as they are.
//
//   java stubs/update-service/updateservice/UpdateService.java <port> <data folder>
//
// - /bookreader/ibpsupdatelist.php?bookid=N&table=T answers a JSON array of the rows of
//   <data folder>/T.json (a JSON array of objects) whose id ("videoid" for video, "bookid" for
//   the others) is above N.
// - Any other path is a file of the data folder, repeated slashes read as one.
package updateservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateService {
    private final HttpServer server;
    private final Path data;

    public UpdateService(int port, File dataFolder) throws IOException {
        data = dataFolder.toPath().toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        try {
            if (path.equals("/bookreader/ibpsupdatelist.php")) {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                String table = query.getOrDefault("table", "");
                String idKey = table.equals("video") ? "videoid" : "bookid";
                long above = Long.parseLong(query.getOrDefault("bookid", "0"));
                Pattern idPattern = Pattern.compile("\"" + idKey + "\"\\s*:\\s*\"?(\\d+)");
                StringBuilder answer = new StringBuilder("[");
                for (String row : rowsOf(table)) {
                    Matcher id = idPattern.matcher(row);
                    if (id.find() && Long.parseLong(id.group(1)) > above) {
                        answer.append(answer.length() > 1 ? "," : "").append(row);
                    }
                }
                send(exchange, 200, answer.append("]").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = data.resolve(path.substring(1)).normalize();
            if (file.startsWith(data) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** The top-level objects of the table's JSON array, each as its own text. */
    private List<String> rowsOf(String table) throws IOException {
        List<String> rows = new ArrayList<>();
        Path file = data.resolve(table + ".json").normalize();
        if (!table.matches("\\w+") || !Files.isRegularFile(file)) {
            return rows;
        }
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        int depth = 0, start = -1;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' && depth++ == 0) {
                start = i;
            } else if (c == '}' && --depth == 0) {
                rows.add(json.substring(start, i + 1));
            }
        }
        return rows;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        UpdateService service = new UpdateService(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Update service on 127.0.0.1:" + service.getPort() + ", data " + service.data);
    }
}

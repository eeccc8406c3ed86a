package translation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the translation web service (which can't be had here): a small HTTP server on
 * loopback. GET /translate?q=TEXT&source=en&target=fr answers {"translatedText":"..."}, translated
 * word by word from a word table (a header of language codes, then one word per language a line,
 * tab-separated); unknown words stay as they are.
 */
public class TranslationServer {
    public final HttpServer server;
    public final List<String> languages;
    public final List<String[]> rows = new java.util.ArrayList<String[]>();

    public TranslationServer(int port, String wordTable) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(wordTable), StandardCharsets.UTF_8);
        languages = java.util.Arrays.asList(lines.get(0).split("\t"));
        for (String line : lines.subList(1, lines.size())) {
            rows.add(line.split("\t"));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate", this::handle);
        server.start();
    }

    public String translate(String text, String source, String target) {
        int from = languages.indexOf(source);
        int to = languages.indexOf(target);
        StringBuilder out = new StringBuilder();
        for (String word : text.split(" ")) {
            String translated = word;
            for (String[] row : rows) {
                if (from >= 0 && to >= 0 && row[from].equalsIgnoreCase(word)) {
                    translated = row[to];
                }
            }
            out.append(out.length() > 0 ? " " : "").append(translated);
        }
        return out.toString();
    }

    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String text = query.get("q");
        int status = text == null ? 400 : 200;
        String body = text == null ? "{\"error\":\"q is missing\"}"
                : "{\"translatedText\":\"" + translate(text, query.get("source"), query.get("target"))
                        .replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String table = args.length > 1 ? args[1] : "stubs/translation/words.tsv";
        new TranslationServer(port, table);
        System.out.println("Translation stand-in listening on 127.0.0.1:" + port);
    }
}

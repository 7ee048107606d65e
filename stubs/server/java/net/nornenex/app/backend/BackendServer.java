// Stand-in for the app's backend and the map maker's package server: the HTTP server on 127.0.0.1:80 that stubs/hosts points their hosts at.
package net.nornenex.app.backend;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads each request as the app's HttpClientUtils and ChatAPI send it (UTF-8 form fields,
 * multipart uploads, query strings, the comet long polls) and writes the store's answer as JSON.
 * Static files (uploads) are served under /files/ on any host, offline map packages under /data/.
 */
public class BackendServer {

    static final String SEED = "stubs/server/seed.json";

    /** How long a comet request waits for a message */
    static final long POLL_MILLIS = 30000;

    /**
     * The running server's reset, kept in the system properties, which every class loader of the
     * JVM shares (Robolectric loads the test classes, this one too, in loaders of its own).
     */
    private static final String RESET = "backend.stand-in.reset";

    private static volatile Store store;

    /** Runs the server alone (from the project's root, for the seed file). */
    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend stand-in on http://127.0.0.1:80, seed " + SEED);
    }

    /** Starts the server with the seed's store, once in this JVM; later calls leave it as it is. */
    public static void start() throws IOException {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(RESET) != null) {
                return;
            }
            store = Store.load(Paths.get(SEED));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 50);
            server.createContext("/", BackendServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            System.getProperties().put(RESET, (Runnable) () -> {
                try {
                    store = Store.load(Paths.get(SEED));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
    }

    /** Starts the server if needed and puts its store back to the seed. */
    public static void reset() throws IOException {
        start();
        ((Runnable) System.getProperties().get(RESET)).run();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Store s = store;
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> upload = new HashMap<>();
            read(ex, p, upload);
            if (path.startsWith("/files/")) {
                byte[] file = s.file(path);
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
            } else if (path.startsWith("/data/")) {
                mapPackage(ex, Store.mapPackage(path));
            } else if (path.equals("/comet/sub")) {
                sub(ex, s, p);
            } else if (path.equals("/comet/push")) {
                // 每行一个结果；chat_after之后（未给时为此刻之后）的消息，没有时等待
                double after = p.getOrDefault("chat_after", "").isEmpty() ? System.currentTimeMillis() / 1000.0
                        : Double.parseDouble(p.get("chat_after"));
                List<Store.Chat> found = s.await(Integer.parseInt(p.get("userID")), c -> s.millis(c.day) / 1000.0 > after,
                        POLL_MILLIS);
                Object[] msgs = found.stream().map(s::chatMessage).toArray();
                json(ex, 200, Store.ok("data", Store.map("chatMsg", msgs)));
            } else {
                Object answer;
                try {
                    answer = s.answer(path, p, upload);
                } catch (Store.Fail f) {
                    answer = Store.map("success", false, "errorCode", f.code);
                }
                json(ex, 200, answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, Store.map("success", false, "errorCode", "500"));
        }
    }

    /** An offline map package whole, or the slice that "Range: bytes=a-b" names (206). */
    private static void mapPackage(HttpExchange ex, byte[] zip) throws IOException {
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (zip == null || !range.matches()) {
            send(ex, zip == null ? 404 : 200, zip == null ? new byte[0] : zip, "application/zip");
            return;
        }
        int from = Integer.parseInt(range.group(1));
        int to = range.group(2).isEmpty() ? zip.length - 1 : Math.min(zip.length - 1, Integer.parseInt(range.group(2)));
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + zip.length);
        send(ex, 206, Arrays.copyOfRange(zip, from, to + 1), "application/zip");
    }

    /**
     * comet/sub?channel=HMAC(userID): the first message after the one that If-Modified-Since and
     * If-None-Match name (its time and id), with its own as Last-Modified and Etag; 304 when
     * none comes in time.
     */
    private static void sub(HttpExchange ex, Store s, Map<String, String> p) throws Exception {
        int uid = s.channelUser(p.getOrDefault("channel", ""));
        if (uid == 0) {
            send(ex, 404, new byte[0], "text/plain");
            return;
        }
        String since = ex.getRequestHeaders().getFirst("If-Modified-Since"), tag = ex.getRequestHeaders().getFirst("If-None-Match");
        long ims = since == null ? 0 : ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toEpochSecond();
        int inm = tag == null || !tag.matches("\\d+") ? 0 : Integer.parseInt(tag);
        List<Store.Chat> next = s.await(uid, c -> s.secs(c.day) > ims || s.secs(c.day) == ims && c.id > inm, POLL_MILLIS);
        if (next.isEmpty()) {
            ex.getResponseHeaders().set("Etag", String.valueOf(inm));
            ex.getResponseHeaders().set("Last-Modified", since == null ? "" : since);
            ex.sendResponseHeaders(304, -1);
            ex.close();
            return;
        }
        Store.Chat c = next.get(0);
        ex.getResponseHeaders().set("Etag", String.valueOf(c.id));
        ex.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME
                .format(Instant.ofEpochSecond(s.secs(c.day)).atZone(ZoneOffset.UTC)));
        json(ex, 200, s.chatMessage(c));
    }

    /** Query string and body: form fields, or multipart text fields and files. */
    private static void read(HttpExchange ex, Map<String, String> p, Map<String, byte[]> upload) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!boundary.find()) {
            for (String form : new String[] { query, new String(body, StandardCharsets.UTF_8) }) {
                for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
                    String[] kv = pair.split("=", 2);
                    p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            return;
        }
        // 按字节切分：ISO-8859-1 一字节一字符
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, head).contains("filename=")) {
                    upload.put(name.group(1), value);
                } else {
                    p.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static void json(HttpExchange ex, int status, Object answer) throws IOException {
        String text = new GsonBuilder().disableHtmlEscaping().create().toJson(answer) + "\n";
        send(ex, status, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

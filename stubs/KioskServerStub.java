/*
 * Kiosk server stand-in (stubs/): a small JDK-only program that does the vendor server's work for
 * the calls the kiosk app makes, for local tries and the tests. Its data is in stubs/data/.
 *
 *   POST /device/activate         licence server: refuses every key (404 NOT_FOUND, "Unknown license key")
 *   POST /device/menu             the menu of the requested storeId, from data/menu-<storeId>.json
 *   GET  /update/manifest         data/update.json plus apkUrl, sizeBytes and sha256 of the APK below
 *   GET  /update/kiosk-update.apk data/kiosk-update.apk
 *
 * Run: java stubs/KioskServerStub.java <port> [dataDir]   (dataDir defaults to stubs/data; port 0
 * picks a free one). It listens on 127.0.0.1 only and prints its base URL, which goes into the
 * kiosk's "kiosk.server.url" setting.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KioskServerStub {
    private static final Pattern STORE_ID = Pattern.compile("\"storeId\"\\s*:\\s*\"([A-Za-z0-9-]+)\"");

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        HttpServer server = HttpServer.create(
            new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data, base);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "application/json", "{\"code\":\"STUB_ERROR\"}".getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("Kiosk server stand-in on " + base);
    }

    private static void handle(HttpExchange exchange, Path data, String base) throws Exception {
        switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
            case "POST /device/activate":
                // A stand-in cannot issue licences: every key is unknown.
                json(exchange, 404, "{\"code\":\"NOT_FOUND\",\"message\":\"Unknown license key\"}");
                break;
            case "POST /device/menu": {
                String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Matcher m = STORE_ID.matcher(request);
                Path menu = m.find() ? data.resolve("menu-" + m.group(1) + ".json") : null;
                if (menu == null || !Files.exists(menu)) {
                    json(exchange, 404, "{\"code\":\"STORE_NOT_FOUND\",\"message\":\"Unknown store\"}");
                } else {
                    // The server's clock goes in first; the rest of the object is the file as it is.
                    String text = Files.readString(menu).trim();
                    json(exchange, 200, "{\"serverTime\":\"" + Instant.now() + "\"," + text.substring(1));
                }
                break;
            }
            case "GET /update/manifest": {
                byte[] apk = Files.readAllBytes(data.resolve("kiosk-update.apk"));
                StringBuilder sha256 = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-256").digest(apk)) {
                    sha256.append(String.format("%02x", b));
                }
                String text = Files.readString(data.resolve("update.json")).trim();
                json(exchange, 200, "{\"apkUrl\":\"" + base + "/update/kiosk-update.apk\",\"sizeBytes\":" + apk.length
                    + ",\"sha256\":\"" + sha256 + "\"," + text.substring(1));
                break;
            }
            case "GET /update/kiosk-update.apk":
                send(exchange, 200, "application/vnd.android.package-archive",
                    Files.readAllBytes(data.resolve("kiosk-update.apk")));
                break;
            default:
                json(exchange, 404, "{\"code\":\"NOT_FOUND\"}");
        }
    }

    private static void json(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }
}

package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the purchaser app's shop server, written from the app's callers: a small HTTP server
 * on loopback whose state is loaded from the class-path resource seed.json and kept in memory (the
 * rules are in {@link Shop}). Calls are POSTs of form fields or a JSON body; the token travels in
 * the "token" header; every reply is {"status", "msg", "data"} with status 0 (success), 1
 * (refusal) or 401 (session invalid).
 */
public final class ShopServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Shop shop;

    private ShopServer(HttpServer http, Shop shop) {
        this.http = http;
        this.shop = shop;
    }

    /** Starts on the loopback port given (0 = a free one) with a fresh copy of the seeded state. */
    public static ShopServer start(int port) {
        try (Reader seed = new InputStreamReader(ShopServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ShopServer server = new ShopServer(http, new Shop(GSON.fromJson(seed, JsonObject.class)));
            http.createContext("/", server::serve);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of the whole state (balance, integral, integral_log, cart, coupons, orders, ...). */
    public JsonObject state() {
        synchronized (shop) {
            return shop.s.deepCopy();
        }
    }

    private void serve(HttpExchange x) throws IOException {
        String reply;
        try {
            JsonObject params = new JsonObject();
            String body = new String(readAll(x.getRequestBody()), StandardCharsets.UTF_8);
            String type = x.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json")) {
                JsonElement json = GSON.fromJson(body, JsonElement.class);
                if (json != null && json.isJsonObject()) params = json.getAsJsonObject();
            } else {
                form(body, params);
            }
            form(x.getRequestURI().getRawQuery(), params);
            String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
            synchronized (shop) {
                reply = GSON.toJson(shop.handle(path, params, x.getRequestHeaders().getFirst("token")));
            }
        } catch (JsonParseException | IllegalArgumentException e) {
            reply = GSON.toJson(Shop.reply(1, "请求格式有误", null));
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(200, out.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(out);
        }
    }

    /** Adds the fields of an application/x-www-form-urlencoded text (UTF-8) as strings. */
    private static void form(String text, JsonObject params) throws IOException {
        if (text == null) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!key.isEmpty()) params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs alone: port from the first argument, or 8080. */
    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }
}

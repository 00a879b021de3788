// Stand-in for the app's API server (not reachable here): a small HTTP server on loopback that
// serves every route the app calls from stubs/server/api-data.json. It filters, orders and pages
// the goods, lays the rush sessions out from the clock, and hands out the links. Status 0 is
// success.
package com.tormero.shoppingguide.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ApiServer {

    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    // The data file, open to a test that wants other answers.
    public final JsonObject data;
    // Requests served, newest last: path and query as the app sent them.
    public final List<String> requests = new ArrayList<>();
    // Set true to answer every route with HTTP 500.
    public volatile boolean failing;

    private ApiServer(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts on a free loopback port with the data file, and points the app at it (shop.api.url).
     */
    public static ApiServer start() throws IOException {
        String json = new String(Files.readAllBytes(new File("stubs/server/api-data.json").toPath()), StandardCharsets.UTF_8);
        ApiServer apiServer = new ApiServer(new JsonParser().parse(json).getAsJsonObject());
        System.setProperty("shop.api.url", apiServer.url());
        return apiServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        synchronized (requests) {
            requests.add(path + (query == null ? "" : "?" + query));
        }
        Map<String, String> params = parse(query);
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        if (failing) {
            code = 500;
            body = new byte[0];
        } else if (path.startsWith("img/")) {
            body = png(path.hashCode());
            type = "image/png";
        } else if (path.startsWith("editor")) {
            body = data.get("editor").getAsString().getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            JsonObject answer = route(path, params);
            if (answer == null) {
                code = 404;
                answer = status(1);
            }
            body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static JsonObject status(int status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = status(0);
        answer.add("data", data);
        return answer;
    }

    private JsonObject link(String relative) {
        JsonObject link = new JsonObject();
        link.addProperty("url", url() + relative);
        return link;
    }

    private JsonObject route(String path, Map<String, String> params) {
        switch (path) {
            case "index/title": {
                JsonObject title = new JsonObject();
                title.addProperty("image", url() + "img/logo.png");
                title.addProperty("text", data.get("hot_search").getAsString());
                return ok(title);
            }
            case "index/classify":
                return ok(data.get("classify"));
            case "index/float_ad": {
                JsonObject ad = data.getAsJsonObject("float_ad");
                if (ad == null) {
                    return status(0);
                }
                JsonObject answer = link(ad.get("url").getAsString());
                answer.addProperty("image", url() + ad.get("image").getAsString());
                return ok(answer);
            }
            case "link": {
                JsonElement target = data.getAsJsonObject("links").get(params.get("page"));
                return target == null ? status(1) : ok(link(target.getAsString()));
            }
            case "version": {
                JsonObject version = data.getAsJsonObject("version");
                JsonObject answer = link(version.get("url").getAsString());
                answer.addProperty("text", version.get("text").getAsString());
                return ok(answer);
            }
            case "goods/list":
                return goodsList(params);
            case "ddq/rounds":
                return ddqRounds();
            case "ddq/goods":
                return ddqGoods(params.get("key"));
            case "ddq/every":
                return everyRush(params.get(""));
            case "ddq/every/url":
                return buyLink(params.get(""));
            default:
                return null;
        }
    }

    private static boolean matches(JsonObject goods, Map<String, String> params) {
        if ("1".equals(params.get("new")) && !goods.get("new").getAsBoolean()) {
            return false;
        }
        for (String key : new String[]{"cid", "category_tag"}) {
            if (params.containsKey(key) && !params.get(key).equals(goods.get(key).getAsString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Goods picked by new, cid or category_tag; ordered by order (new: newest first, sales: most
     * sold first, price: cheapest first, else as listed); page (from 1) of PAGE_SIZE.
     */
    private JsonObject goodsList(Map<String, String> params) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            if (matches(element.getAsJsonObject(), params)) {
                picked.add(element.getAsJsonObject());
            }
        }
        String order = params.containsKey("order") ? params.get("order") : "default";
        Comparator<JsonObject> comparator = null;
        if (order.equals("new")) {
            comparator = Comparator.comparingInt((JsonObject g) -> g.get("time").getAsInt()).reversed();
        } else if (order.equals("sales")) {
            comparator = Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed();
        } else if (order.equals("price")) {
            comparator = Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble());
        }
        if (comparator != null) {
            picked.sort(comparator);
        }
        int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(picked.size(), page * PAGE_SIZE); i++) {
            JsonObject goods = picked.get(i).deepCopy();
            goods.addProperty("pic", url() + goods.get("pic").getAsString());
            goods.addProperty("url", url() + goods.get("url").getAsString());
            slice.add(goods);
        }
        JsonObject answer = ok(slice);
        answer.addProperty("total", picked.size());
        return answer;
    }

    private static long hourStart() {
        long now = System.currentTimeMillis() / 1000;
        return now - now % 3600;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000));
    }

    /**
     * The sessions start on the hour, at the offsets (in hours) of ddq_rounds from this hour; the
     * one of this hour is current.
     */
    private JsonObject ddqRounds() {
        JsonArray rounds = new JsonArray();
        for (JsonElement offset : data.getAsJsonArray("ddq_rounds")) {
            String start = time(hourStart() + offset.getAsInt() * 3600L);
            JsonObject round = new JsonObject();
            round.addProperty("title", start.substring(11, 16));
            round.addProperty("key", start);
            round.addProperty("current", offset.getAsInt() == 0);
            rounds.add(round);
        }
        return ok(rounds);
    }

    private JsonObject rushGoods(JsonObject goods, long start) {
        JsonObject copy = goods.deepCopy();
        copy.remove("round");
        copy.addProperty("pic_url", url() + goods.get("pic_url").getAsString());
        copy.addProperty("start_time", time(start));
        copy.addProperty("server_time", System.currentTimeMillis() / 1000);
        return copy;
    }

    private JsonObject ddqGoods(String key) {
        JsonArray goods = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("ddq_goods")) {
            long start = hourStart() + element.getAsJsonObject().get("round").getAsInt() * 3600L;
            if (time(start).equals(key)) {
                goods.add(rushGoods(element.getAsJsonObject(), start));
            }
        }
        JsonObject answer = ok(goods);
        JsonArray banners = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("banners")) {
            JsonObject banner = link(element.getAsJsonObject().get("url").getAsString());
            banner.addProperty("image", url() + element.getAsJsonObject().get("image").getAsString());
            banners.add(banner);
        }
        answer.add("banners", banners);
        return answer;
    }

    /**
     * Type 1: the goods whose round started this hour; type 2: those of later rounds, soonest
     * first.
     */
    private JsonObject everyRush(String type) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("every_goods")) {
            int round = element.getAsJsonObject().get("round").getAsInt();
            if ("1".equals(type) ? round == 0 : "2".equals(type) && round > 0) {
                picked.add(element.getAsJsonObject());
            }
        }
        picked.sort(Comparator.comparingInt((JsonObject g) -> g.get("round").getAsInt()));
        JsonArray goods = new JsonArray();
        for (JsonObject element : picked) {
            goods.add(rushGoods(element, hourStart() + element.get("round").getAsInt() * 3600L));
        }
        return ok(goods);
    }

    private JsonObject buyLink(String goodsId) {
        for (String list : new String[]{"every_goods", "ddq_goods"}) {
            for (JsonElement element : data.getAsJsonArray(list)) {
                if (element.getAsJsonObject().get("id").getAsString().equals(goodsId)) {
                    return ok(link("buy/" + goodsId));
                }
            }
        }
        return status(1);
    }

    /**
     * A 16x16 PNG of one colour picked by seed.
     */
    private static byte[] png(int seed) throws IOException {
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                for (int c = 0; c < 3; c++) {
                    raw[y * (1 + size * 3) + 1 + x * 3 + c] = (byte) (seed >> (c * 8));
                }
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[4096];
        byte[] compressed = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", compressed);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] length = {(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length};
        out.write(length);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        long value = crc.getValue();
        out.write(new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }
}

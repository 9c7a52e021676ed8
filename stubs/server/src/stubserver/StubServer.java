// Stand-in for the app's API server (hosts usercenter/ and tools/): JDK HttpServer + Gson, answers from
// the shipped /stubserver/data.json and covers; "sends" SMS codes by printing them to stdout.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.*;

/**
 * Answers HTTP requests from one handler that splits the path into a host segment and the rest,
 * then matches method plus rest against fixed routes for usercenter and tools; anything else is a
 * 404. A Fail thrown anywhere becomes its status with a message body, any other runtime error
 * becomes 400, and the exchange is closed in every case. Sent codes, users, uploaded files and
 * switch values live in static maps, so every server started in one JVM shares them, and setSwitch
 * and lastCode reach that state directly.
 */
public class StubServer {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final JsonObject DATA = load();
    static final Map<String, Integer> SWITCHES = new ConcurrentHashMap<>();
    static final Map<String, String[]> CODES = new ConcurrentHashMap<>(); // requestId -> phone, code
    static final Map<String, String> LAST = new ConcurrentHashMap<>(); // phone -> last code
    static final Map<String, Map<String, Object>> USERS = new ConcurrentHashMap<>(); // userId -> user
    static final Map<String, Object[]> FILES = new ConcurrentHashMap<>(); // name -> content type, bytes
    static final Random RND = new SecureRandom();
    static final byte[] MP4 = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 0, 0, 'i', 's', 'o', 'm'};

    static {
        DATA.getAsJsonObject("switches").entrySet().forEach(e -> SWITCHES.put(e.getKey(), e.getValue().getAsInt()));
    }

    final HttpServer http;
    final String base;

    StubServer(HttpServer http) {
        this.http = http;
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    static JsonObject load() {
        try (Reader r = new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/data.json"), UTF_8)) {
            return G.fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static StubServer start(int port) {
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer s = new StubServer(h);
            h.createContext("/", s::serve);
            h.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String base() { return base; }

    public void stop() { http.stop(0); }

    public static void setSwitch(String field, int value) { SWITCHES.put(field, value); }

    /**
     * Holds only the newest code per phone, while an older code still logs in through its own
     * requestId until it is used.
     */
    public static String lastCode(String phone) { return LAST.get(phone); }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).base());
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    void serve(HttpExchange ex) throws IOException {
        try {
            String[] p = ex.getRequestURI().getPath().split("/", 3);
            String host = p.length > 1 ? p[1] : "", rest = p.length > 2 ? p[2] : "";
            String route = ex.getRequestMethod() + " " + rest;
            if (host.equals("usercenter")) userCenter(ex, route, rest);
            else if (host.equals("tools")) tools(ex, route, rest.split("/"));
            else throw new Fail(404, "not found: " + ex.getRequestURI().getPath());
        } catch (Fail f) {
            json(ex, f.code, Map.of("message", f.getMessage()));
        } catch (RuntimeException e) {
            json(ex, 400, Map.of("message", "bad request: " + e));
        } finally {
            ex.close();
        }
    }

    void userCenter(HttpExchange ex, String route, String rest) throws IOException {
        if (route.equals("GET switches")) {
            Map<String, Integer> m = new LinkedHashMap<>();
            for (String f : query(ex).getOrDefault("fields", List.of())) {
                Integer v = SWITCHES.get(f);
                if (v == null) throw new Fail(400, "unknown field: " + f);
                m.put(f, v);
            }
            json(ex, 200, m);
        } else if (route.equals("POST sms/code")) {
            String phone = str(body(ex), "phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
            String code = String.format("%06d", RND.nextInt(1000000)), id = UUID.randomUUID().toString();
            CODES.put(id, new String[]{phone, code});
            LAST.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            json(ex, 200, map("message", "验证码已发送", "remainingMsec", 60000, "requestId", id));
        } else if (route.equals("POST login")) {
            JsonObject b = body(ex);
            String phone = str(b, "phone"), id = str(b, "requestId");
            String[] c = id == null ? null : CODES.get(id);
            if (c == null || !c[0].equals(phone) || !c[1].equals(str(b, "smsCode"))) throw new Fail(400, "验证码错误或已失效");
            CODES.remove(id);
            Map<String, Object> u = USERS.values().stream().filter(x -> phone.equals(x.get("phone"))).findFirst().orElse(null);
            if (u == null) {
                u = map("userId", UUID.randomUUID().toString(), "nickName", "用户" + phone.substring(7), "avatar", "",
                        "phone", phone, "ents", new ArrayList<>(), "hasBoundWx", false);
                USERS.put((String) u.get("userId"), u);
            }
            json(ex, 200, u);
        } else if (route.equals("POST user/nickname") || route.equals("POST user/avatar")) {
            Map<String, Object> u = USERS.get(String.valueOf(ex.getRequestHeaders().getFirst("userId")));
            if (u == null) throw new Fail(401, "请先登录");
            String k = rest.equals("user/nickname") ? "nickName" : "avatar", v = str(body(ex), k);
            if (k.equals("nickName") && (v == null || v.isEmpty())) throw new Fail(400, "昵称不能为空");
            u.put(k, v);
            json(ex, 200, Map.of("message", "ok"));
        } else if (route.equals("POST upload/image")) {
            upload(ex);
        } else if (route.startsWith("GET files/") && FILES.containsKey(rest.substring(6))) {
            Object[] f = FILES.get(rest.substring(6));
            send(ex, 200, (String) f[0], (byte[]) f[1]);
        } else throw new Fail(404, "not found: " + route);
    }

    void upload(HttpExchange ex) throws IOException {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        if (!bm.find()) throw new Fail(400, "multipart/form-data expected");
        String s = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1), d = "--" + bm.group(1);
        String kind = "image", fileName = null, type = null;
        byte[] data = null;
        for (int i = s.indexOf(d); i >= 0 && !s.startsWith("--", i + d.length()); ) {
            int start = i + d.length() + 2, end = s.indexOf("\r\n" + d, start), h = s.indexOf("\r\n\r\n", start);
            if (end < 0 || h < 0 || h > end) throw new Fail(400, "malformed multipart body");
            String head = new String(s.substring(start, h).getBytes(ISO_8859_1), UTF_8);
            byte[] content = s.substring(h + 4, end).getBytes(ISO_8859_1);
            String name = attr(head, "name");
            if ("kind".equals(name)) kind = new String(content, UTF_8);
            if ("file".equals(name)) {
                fileName = attr(head, "filename");
                data = content;
                Matcher t = Pattern.compile("(?im)^content-type:\\s*(image/[\\w.+-]+)").matcher(head);
                type = t.find() ? t.group(1) : URLConnection.guessContentTypeFromName(String.valueOf(fileName));
            }
            i = end + 2;
        }
        if (data == null) throw new Fail(400, "file part missing");
        Matcher ext = Pattern.compile("\\.\\w+$").matcher(String.valueOf(fileName));
        String name = kind.replaceAll("\\W", "") + "-" + UUID.randomUUID().toString().substring(0, 8) + (ext.find() ? ext.group() : ".jpg");
        FILES.put(name, new Object[]{type != null && type.startsWith("image/") ? type : "image/jpeg", data});
        json(ex, 200, List.of(map("imageUrl", base + "usercenter/files/" + name, "origFileName", fileName)));
    }

    void tools(HttpExchange ex, String route, String[] p) throws IOException {
        boolean get = route.startsWith("GET ");
        if (route.equals("GET cates")) {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : DATA.getAsJsonArray("cates")) {
                JsonObject c = e.getAsJsonObject();
                out.add(map("cateId", str(c, "cateId"), "cateName", str(c, "cateName"),
                        "cateIconUrl", base + "tools/covers/" + str(c, "icon"), "videos", videos(c, 0, 4)));
            }
            json(ex, 200, out);
        } else if (get && p.length == 3 && p[0].equals("cates") && p[2].equals("videos")) {
            JsonObject c = cate(p[1]);
            if (c == null) throw new Fail(404, "no category " + p[1]);
            Map<String, List<String>> q = query(ex);
            int no = Integer.parseInt(q.getOrDefault("pageNo", List.of("1")).get(0));
            int size = Integer.parseInt(q.getOrDefault("pageSize", List.of("20")).get(0));
            if (no < 1 || size < 1) throw new Fail(400, "pageNo and pageSize start at 1");
            int total = c.getAsJsonArray("videos").size(), from = (int) Math.min((long) (no - 1) * size, total);
            json(ex, 200, map("list", videos(c, from, from + size), "more", from + size < total, "total", total));
        } else if (get && p.length == 2 && p[0].equals("covers") && p[1].matches("[\\w-]+\\.png")
                && StubServer.class.getResource("/stubserver/covers/" + p[1]) != null) {
            try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/covers/" + p[1])) {
                send(ex, 200, "image/png", in.readAllBytes());
            }
        } else if (get && p.length == 2 && p[0].equals("videos") && p[1].endsWith(".mp4")
                && hasVideo(p[1].substring(0, p[1].length() - 4))) {
            send(ex, 200, "video/mp4", MP4);
        } else throw new Fail(404, "not found: " + route);
    }

    static boolean hasVideo(String id) {
        for (JsonElement c : DATA.getAsJsonArray("cates"))
            for (JsonElement v : c.getAsJsonObject().getAsJsonArray("videos")) if (id.equals(str(v.getAsJsonObject(), "id"))) return true;
        return false;
    }

    static JsonObject cate(String id) {
        for (JsonElement e : DATA.getAsJsonArray("cates")) if (id.equals(str(e.getAsJsonObject(), "cateId"))) return e.getAsJsonObject();
        return null;
    }

    List<Object> videos(JsonObject c, int from, int to) {
        JsonArray a = c.getAsJsonArray("videos");
        List<Object> out = new ArrayList<>();
        for (int i = from; i < Math.min(to, a.size()); i++) {
            JsonObject v = a.get(i).getAsJsonObject();
            out.add(map("coverUrl", base + "tools/covers/" + str(v, "cover"), "id", str(v, "id"), "name", str(v, "name"),
                    "videoUrl", base + "tools/videos/" + str(v, "id") + ".mp4", "cateId", str(c, "cateId"), "cateName", str(c, "cateName")));
        }
        return out;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject body(HttpExchange ex) throws IOException {
        JsonObject o = G.fromJson(new String(ex.getRequestBody().readAllBytes(), UTF_8), JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    static Map<String, List<String>> query(HttpExchange ex) {
        Map<String, List<String>> m = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            String[] p = kv.split("=", 2);
            m.computeIfAbsent(URLDecoder.decode(p[0], UTF_8), k -> new ArrayList<>()).add(p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
        return m;
    }

    static void json(HttpExchange ex, int code, Object o) throws IOException {
        send(ex, code, "application/json; charset=utf-8", G.toJson(o).getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
    }
}

// Backend stand-in: a small in-memory replacement of the app's server (JDK HttpServer and Gson),
// answering every path of ApiInterface under /yota/html/api/v1/ for the start and the tests.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendStub {

    static final String BASE = "/yota/html/api/v1/";
    static final int PAGE = 10;
    static final Set<String> OPEN = Set.of("POST login", "POST members", "GET members/forgot-password", "GET countries");

    final HttpServer server;
    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    /** The store: table name, then row id, then the row's fields. */
    final Map<String, Map<String, Map<String, Object>>> db = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    int lastId;

    BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE, this::api);
        server.createContext("/files/", this::file);
        String seed = System.getProperty("yota.stub.seed", "stubs/server/backend/seed.json");
        Map<String, List<Map<String, Object>>> data = gson.fromJson(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        data.forEach((table, rows) -> rows.forEach(row -> {
            if (row.containsKey("image")) row.put("image", fileUrl(str(row, "image")));
            add(table, row);
        }));
        server.start();
    }

    public static BackendStub start() {
        try {
            return new BackendStub(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + stub.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to the member with this id, e-mail or phone, or null. */
    public synchronized String lastOtp(String member) {
        Map<String, Object> m = get("members", member) != null ? get("members", member) : Accounts.byEmail(this, member);
        if (m == null) m = Accounts.byPhone(this, member);
        return m == null ? null : (String) m.get("last_otp");
    }

    /** The admin's decision on a validator application; false when the member has not applied. */
    public synchronized boolean approveValidator(String memberId, boolean approve) {
        Map<String, Object> m = get("members", memberId);
        if (m == null || "3".equals(m.get("validator"))) return false;
        m.put("validator", approve ? "1" : "2");
        return true;
    }

    // ---- HTTP plumbing

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Req {
        final Map<String, List<String>> params = new HashMap<>();
        Map<String, Object> me;

        String get(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String trim(String key) {
            return get(key) == null ? null : get(key).trim();
        }

        String text(String... keys) {
            for (String k : keys) if (get(k) != null) return get(k);
            return "";
        }

        List<String> all(String key) {
            return params.getOrDefault(key, List.of());
        }
    }

    void api(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            out = handle(ex);
        } catch (Fail f) {
            code = f.code;
            out = row("success", false, "code", f.code, "message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = row("success", false, "code", 500, "message", String.valueOf(e));
        }
        send(ex, code, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    synchronized Object handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        parse(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        if (type.startsWith("multipart/")) multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        else parse(r, new String(body, StandardCharsets.UTF_8));
        String key = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().substring(BASE.length()).replaceAll("/+$", "");
        if (!OPEN.contains(key)) {
            String id = tokens.get(r.text("token"));
            if (id == null) throw new Fail(401, "Your session has ended; please log in again");
            r.me = get("members", id);
        }
        return route(key, r);
    }

    void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(7);
        byte[] data;
        synchronized (this) {
            data = files.get(name);
        }
        // A seed picture that was never uploaded is drawn on the spot as a 96-pixel square of one
        // colour taken from the name's hash. Seeded rows therefore show an image without any
        // stored file.
        if (data == null && name.startsWith("seed-")) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int color = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.55f, 0.85f);
            for (int i = 0; i < 96 * 96; i++) img.setRGB(i % 96, i / 96, color);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            data = png.toByteArray();
        }
        if (data == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    static void parse(Req r, String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            r.params.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts become fields; file parts are kept and their URL becomes the field. */
    void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name == null) continue;
            if (fileName != null) {
                String stored = (++lastId) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(stored, value.getBytes(StandardCharsets.ISO_8859_1));
                value = fileUrl(stored);
            } else {
                value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            r.params.computeIfAbsent(name, x -> new ArrayList<>()).add(value);
        }
    }

    static String attr(String head, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    String fileUrl(String name) {
        return name.startsWith("http") ? name : "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    // ---- the store

    Map<String, Object> add(String table, Map<String, Object> row) {
        String id = String.valueOf(++lastId);
        if (row.get("id") instanceof Number) id = String.valueOf(((Number) row.get("id")).intValue());
        row.put("id", id);
        db.computeIfAbsent(table, t -> new LinkedHashMap<>()).put(id, row);
        return row;
    }

    Map<String, Object> get(String table, String id) {
        return db.getOrDefault(table, Map.of()).get(id);
    }

    Map<String, Object> need(String table, String id) {
        Map<String, Object> row = get(table, id);
        if (row == null) throw new Fail(404, "No such " + table.replaceAll("s$", "").replace('_', ' ') + ": " + id);
        return row;
    }

    List<Map<String, Object>> rows(String table, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : db.getOrDefault(table, Map.of()).values()) if (keep.test(row)) out.add(row);
        return out;
    }

    Map<String, Object> first(String table, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> found = rows(table, keep);
        return found.isEmpty() ? null : found.get(0);
    }

    void remove(String table, Predicate<Map<String, Object>> drop) {
        db.getOrDefault(table, new HashMap<>()).values().removeIf(drop);
    }

    static Map<String, Object> row(Object... kv) {
        return copy(Map.of(), kv);
    }

    /** A copy of the row with the given keys and values added. */
    static Map<String, Object> copy(Map<String, Object> row, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>(row);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : v instanceof Double && (Double) v % 1 == 0 ? String.valueOf(((Double) v).longValue()) : v.toString();
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static String digits(String s) {
        return s.replaceAll("\\D", "");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> ok(String message) {
        return row("success", true, "code", 200, "message", message);
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> list, String offset) {
        int from = Math.max(0, (int) (Double.isNaN(num(offset)) ? 0 : num(offset))) * PAGE;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size())));
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        list.sort(Comparator.comparingDouble((Map<String, Object> m) -> num(str(m, "id"))).reversed());
        return list;
    }

    static void sort(List<Map<String, Object>> list, String by, String order) {
        String key = by.isEmpty() ? "id" : by.equals("nearby") ? "distance" : by;
        Comparator<Map<String, Object>> c = Comparator.comparingDouble(m -> {
            double v = num(str(m, key));
            return Double.isNaN(v) ? Double.MAX_VALUE : v;
        });
        // nearby ranks by nearness: DESC, the default, gives the nearest first
        list.sort((order.isEmpty() || order.equalsIgnoreCase("DESC")) != key.equals("distance") ? c.reversed() : c);
    }

    /** Kilometres between the given point and the row's latitude/longitude, or null. */
    static Double distance(String lat, String lng, Map<String, Object> row) {
        double a = num(lat), b = num(lng), c = num(str(row, "latitude")), d = num(str(row, "longitude"));
        if (Double.isNaN(a + b + c + d)) return null;
        double dLat = Math.toRadians(c - a), dLng = Math.toRadians(d - b);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a)) * Math.cos(Math.toRadians(c)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    // ---- routes

    Object route(String key, Req r) {
        switch (key) {
            case "POST login": return Accounts.login(this, r);
            case "POST members": return Accounts.register(this, r);
            case "POST members/otp": return Accounts.sendCode(this, r, "code");
            case "POST members/resend-code": return Accounts.sendCode(this, r, "SMS");
            case "POST members/otp-email": return Accounts.sendCode(this, r, "e-mail");
            case "POST members/activation": return Accounts.activate(this, r);
            case "POST members/change-number": return Accounts.changePhone(this, r);
            case "POST members/change-email": return Accounts.changeEmail(this, r);
            case "POST members/change-password": return Accounts.changePassword(this, r);
            case "GET members/forgot-password": return Accounts.forgotPassword(this, r);
            case "GET members/detail": return Accounts.detail(this, r);
            case "POST members/edit": return Accounts.edit(this, r);
            case "POST members/avatar": return Accounts.picture(this, r, "avatar");
            case "POST members/cover": return Accounts.picture(this, r, "cover");
            case "POST member-settings/edit": return Accounts.settings(this, r);
            case "POST fcm-tokens": return Accounts.fcmToken(this, r);
            case "GET countries": return rows("countries", x -> true);
            case "GET banners": return rows("banners", x -> true);
            case "GET categories": return Market.categories(this, r);
            case "GET points": return page(newestFirst(rows("points", p -> p.get("member_id").equals(Accounts.memberId(r)))), r.get("offset"));
            case "GET services": return Market.services(this, r);
            case "POST services": return Market.saveService(this, r, null);
            case "POST services/edit": return Market.saveService(this, r, r.text("service_id"));
            case "POST services/change-status": return Market.serviceStatus(this, r);
            case "GET services/my": return Market.myServices(this, r);
            case "GET services/detail": return List.of(Market.serviceJson(this, need("services", r.text("id")), r, null));
            case "GET projects": return Market.projects(this, r);
            case "POST projects": return Market.saveProject(this, r, null);
            case "POST projects/edit": return Market.saveProject(this, r, r.text("project_id"));
            case "POST projects/change-status": return Market.projectStatus(this, r);
            case "GET project-bidders": return Market.bidders(this, r);
            case "POST project-bidders": return Market.bid(this, r);
            case "GET favorites": return Market.favorites(this, r, false);
            case "GET favorites/my": return Market.favorites(this, r, true);
            case "POST favorites": return Market.favorite(this, r, true);
            case "POST favorites/unfavorite": return Market.favorite(this, r, false);
            case "POST rates": return Market.rate(this, r);
            case "GET reviews": return Market.reviews(this, r);
            case "POST reviews": return Market.review(this, r);
            case "GET discussions": return Market.discussions(this, r);
            case "POST discussions": return Market.discuss(this, r);
            case "POST service-takens": return Deals.take(this, r);
            case "GET service-takens/as-seller": return Deals.list(this, r, "seller_id");
            case "GET service-takens/as-buyer": return Deals.list(this, r, "buyer_id");
            case "POST service-takens/change-status": return Deals.changeStatus(this, r);
            case "POST service-takens/delete": return Deals.delete(this, r);
            case "POST chats": return Deals.chat(this, r);
            case "GET chats": return Deals.chats(this, r);
            case "GET notifications": return Deals.notifications(this, r);
            case "GET members/wallet": return row("wallet_revenue", str(r.me, "revenue"), "wallet_topup", str(r.me, "topup"));
            case "GET transactions": return newestFirst(rows("transactions", t -> t.get("member_id").equals(r.me.get("id"))));
            case "POST transactions": return Deals.transaction(this, r);
            case "POST topups": return Deals.topUp(this, r);
            case "GET payment/history": return Deals.payments(this, r);
            case "POST members/register-validator": return Problems.apply(this, r);
            case "POST members/check-validator": return Problems.check(r);
            case "POST service-problems": return Problems.reason(this, r);
            case "POST service-problems/reply-reason": return Problems.reason(this, r);
            case "GET service-problems": return Problems.open(this, r);
            case "GET service-problems/detail": return List.of(Problems.json(this, need("service_problems", r.text("id")), r));
            case "POST service-problems/vote": return Problems.vote(this, r);
            case "GET service-problems/validators-result": return Problems.json(this, need("service_problems", r.text("id")), r);
            case "GET service-problems/members-result": return Problems.results(this, r);
            case "POST service-problems/report-result": return Problems.report(this, r);
            case "GET service-problems/history": return Problems.history(this, r);
            default: throw new Fail(404, "Unknown path " + key);
        }
    }
}

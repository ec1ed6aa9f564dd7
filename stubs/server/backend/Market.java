// Backend stand-in: categories, services, projects and bids, favourites, ratings, reviews and discussions.
package backend;

import static backend.BackendStub.num;
import static backend.BackendStub.ok;
import static backend.BackendStub.row;
import static backend.BackendStub.str;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Market {

    static final String[] SERVICE_FIELDS = {"category_id", "name", "specification", "description", "min_price", "max_price", "latitude", "longitude"};
    static final String[] PROJECT_FIELDS = {"category_id", "name", "description", "max_bid", "latitude", "longitude"};

    /** The mean of the member's ratings and review ratings above zero, 0 when none. */
    static double rating(BackendStub b, String memberId) {
        double sum = 0;
        int n = 0;
        for (Map<String, Object> x : b.rows("rates", x -> memberId.equals(x.get("member_id")))) {
            if (num(str(x, "score")) > 0) { sum += num(str(x, "score")); n++; }
        }
        for (Map<String, Object> x : b.rows("reviews", x -> memberId.equals(x.get("seller_id")))) {
            if (num(str(x, "rating")) > 0) { sum += num(str(x, "rating")); n++; }
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    static boolean isFavorite(BackendStub b, String by, String memberId) {
        return b.first("favorites", f -> by.equals(f.get("by_id")) && memberId.equals(f.get("member_id"))) != null;
    }

    static Object categories(BackendStub b, BackendStub.Req r) {
        List<Map<String, Object>> list = b.rows("categories", x -> true);
        if ("true".equals(r.get("sort_name"))) list.sort(Comparator.comparing(c -> str(c, "name")));
        return list;
    }

    static Map<String, Object> serviceJson(BackendStub b, Map<String, Object> s, BackendStub.Req r, Double distance) {
        Map<String, Object> owner = b.get("members", str(s, "member_id"));
        Map<String, Object> json = row("id", s.get("id"), "member_id", s.get("member_id"), "status", s.get("status"), "post_date", s.get("post_date"),
                "category_name", str(b.get("categories", str(s, "category_id")), "name"), "owner_name", str(owner, "name"),
                "avatar_url", owner.get("avatar_url"), "count_rate", String.valueOf(rating(b, str(s, "member_id"))),
                "country_id", owner.get("country_id"), "state", owner.get("state"),
                "is_favorite", isFavorite(b, str(r.me, "id"), str(s, "member_id")) ? "1" : "0",
                "images1", s.get("images1"), "images2", s.get("images2"), "images3", s.get("images3"),
                "distance", distance == null ? null : String.format("%.1f", distance));
        for (String f : SERVICE_FIELDS) json.put(f, s.get(f));
        json.put("price", s.get("min_price"));
        return json;
    }

    static Object services(BackendStub b, BackendStub.Req r) {
        Set<String> cats = new HashSet<>(r.all("category_ids[]"));
        if (!r.text("category_id").equals("-")) cats.add(r.text("category_id"));
        cats.remove("");
        // A nearby search (the map screens) gives its radius in metres and always keeps to it.
        boolean nearby = r.get("nearby") != null;
        boolean filter = "true".equals(r.get("filter")) || "true".equals(r.get("filter_cat")) || nearby;
        String keyword = r.text("keyword").trim().toLowerCase(), state = r.text("state").trim().toLowerCase();
        double min = num(r.text("min_price")), max = num(r.text("max_price")), radius = num(r.text("radius")) / (nearby ? 1000 : 1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : b.rows("services", s -> "1".equals(s.get("status")))) {
            Map<String, Object> owner = b.get("members", str(s, "member_id"));
            Double d = BackendStub.distance(r.text("latitude"), r.text("longitude"), s);
            if ("1".equals(owner.get("hidden_service")) || "1".equals(owner.get("hidden_account"))
                    || !cats.isEmpty() && !cats.contains(str(s, "category_id"))
                    || !keyword.isEmpty() && !(s.get("name") + " " + s.get("specification") + " " + s.get("description")).toLowerCase().contains(keyword)
                    || !state.isEmpty() && !str(owner, "state").toLowerCase().contains(state)
                    || num(str(s, "max_price")) < min || num(str(s, "min_price")) > max
                    || filter && radius > 0 && d != null && d > radius) continue;
            out.add(serviceJson(b, s, r, d));
        }
        BackendStub.sort(out, r.text("sort").isEmpty() && "true".equals(r.get("nearby")) ? "nearby" : r.text("sort"), r.text("order"));
        return BackendStub.page(out, r.get("offset"));
    }

    static Object saveService(BackendStub b, BackendStub.Req r, String id) {
        Map<String, Object> old = id == null ? null : b.need("services", id);
        Map<String, Object> s = id == null ? row("member_id", r.me.get("id"), "status", "1", "post_date", BackendStub.now()) : BackendStub.copy(old);
        if (!r.me.get("id").equals(s.get("member_id"))) throw new BackendStub.Fail(403, "This is not your service");
        for (String f : SERVICE_FIELDS) if (r.get("service[" + f + "]") != null || id == null) s.put(f, r.trim("service[" + f + "]"));
        for (String f : List.of("images1", "images2", "images3")) if (r.get(f) != null || id == null) s.put(f, r.get(f));
        if (str(s, "name").isEmpty()) throw new BackendStub.Fail(400, "The service needs a name");
        b.need("categories", str(s, "category_id"));
        if (num(str(s, "min_price")) > num(str(s, "max_price"))) throw new BackendStub.Fail(400, "The minimum price is above the maximum price");
        if (id == null) b.add("services", s);
        else old.putAll(s);
        return ok(id == null ? "Service added" : "Service saved");
    }

    static Object serviceStatus(BackendStub b, BackendStub.Req r) {
        Map<String, Object> s = b.need("services", r.text("id"));
        if (!r.me.get("id").equals(s.get("member_id"))) throw new BackendStub.Fail(403, "This is not your service");
        s.put("status", r.text("status"));
        return List.of(ok("Service status changed"));
    }

    static Object myServices(BackendStub b, BackendStub.Req r) {
        String member = Accounts.memberId(r), cat = r.text("category_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : BackendStub.newestFirst(b.rows("services", s -> member.equals(s.get("member_id"))
                && (cat.isEmpty() || cat.equals(s.get("category_id")) && "1".equals(s.get("status")))))) {
            out.add(serviceJson(b, s, r, null));
        }
        return out;
    }

    static Map<String, Object> projectJson(BackendStub b, Map<String, Object> p, Double distance) {
        Map<String, Object> owner = b.get("members", str(p, "member_id"));
        Map<String, Object> json = row("id", p.get("id"), "member_id", p.get("member_id"), "status", p.get("status"), "end_date", p.get("end_date"),
                "category_name", str(b.get("categories", str(p, "category_id")), "name"), "owner_name", str(owner, "name"),
                "avatar_url", owner.get("avatar_url"), "country_id", owner.get("country_id"), "state", owner.get("state"),
                "images1", p.get("images1"), "images2", p.get("images2"), "images3", p.get("images3"), "date_time", p.get("date_time"),
                "distance", distance == null ? null : String.format("%.1f", distance));
        for (String f : PROJECT_FIELDS) json.put(f, p.get(f));
        return json;
    }

    static Object projects(BackendStub b, BackendStub.Req r) {
        String member = r.text("member_id"), cat = r.text("category_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : b.rows("projects", p -> (member.isEmpty() ? "1".equals(p.get("status")) : member.equals(p.get("member_id")))
                && (cat.isEmpty() || cat.equals("-") || cat.equals(p.get("category_id"))))) {
            out.add(projectJson(b, p, BackendStub.distance(r.text("latitude"), r.text("longitude"), p)));
        }
        BackendStub.sort(out, r.text("sort"), r.text("order"));
        return BackendStub.page(out, r.get("offset"));
    }

    static Object saveProject(BackendStub b, BackendStub.Req r, String id) {
        Map<String, Object> old = id == null ? null : b.need("projects", id);
        Map<String, Object> p = id == null ? row("member_id", r.me.get("id"), "status", "1", "date_time", BackendStub.now()) : BackendStub.copy(old);
        if (!r.me.get("id").equals(p.get("member_id"))) throw new BackendStub.Fail(403, "This is not your project");
        for (String f : PROJECT_FIELDS) if (r.get("project[" + f + "]") != null || id == null) p.put(f, r.trim("project[" + f + "]"));
        for (String f : List.of("images1", "images2", "images3")) if (r.get(f) != null || id == null) p.put(f, r.get(f));
        if (str(p, "name").isEmpty()) throw new BackendStub.Fail(400, "The project needs a name");
        b.need("categories", str(p, "category_id"));
        if (id == null) b.add("projects", p);
        else old.putAll(p);
        return ok(id == null ? "Project posted" : "Project saved");
    }

    static Object projectStatus(BackendStub b, BackendStub.Req r) {
        Map<String, Object> p = b.need("projects", r.text("id"));
        if (!r.me.get("id").equals(p.get("member_id"))) throw new BackendStub.Fail(403, "This is not your project");
        p.put("status", r.text("status"));
        return List.of(ok("Project status changed"));
    }

    static Object bidders(BackendStub b, BackendStub.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> bid : b.rows("project_bidders", x -> r.text("project_id").equals(x.get("project_id")))) {
            out.add(serviceJson(b, b.get("services", str(bid, "service_id")), r, null));
        }
        return out;
    }

    static Object bid(BackendStub b, BackendStub.Req r) {
        Map<String, Object> p = b.need("projects", r.text("project_id")), s = b.need("services", r.text("service_id"));
        if (!"1".equals(p.get("status"))) throw new BackendStub.Fail(400, "This project is closed");
        if (!r.me.get("id").equals(s.get("member_id"))) throw new BackendStub.Fail(403, "This is not your service");
        if (r.me.get("id").equals(p.get("member_id"))) throw new BackendStub.Fail(400, "You cannot bid on your own project");
        if (b.first("project_bidders", x -> p.get("id").equals(x.get("project_id")) && s.get("id").equals(x.get("service_id"))) != null) {
            throw new BackendStub.Fail(400, "This service is already submitted");
        }
        b.add("project_bidders", row("project_id", p.get("id"), "service_id", s.get("id"), "member_id", r.me.get("id"), "date_time", BackendStub.now()));
        return ok("Service submitted");
    }

    /** mine: the members that member_id favours; otherwise the members that favour member_id. */
    static Object favorites(BackendStub b, BackendStub.Req r, boolean mine) {
        String member = Accounts.memberId(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : BackendStub.newestFirst(b.rows("favorites", f -> member.equals(f.get(mine ? "by_id" : "member_id"))))) {
            String other = str(f, mine ? "member_id" : "by_id");
            out.add(row("id", f.get("id"), "favorite_id", f.get("id"), "member_id", other, "member_name", str(b.get("members", other), "name"),
                    "date_time", f.get("date_time")));
        }
        return BackendStub.page(out, r.get("offset"));
    }

    static Object favorite(BackendStub b, BackendStub.Req r, boolean add) {
        String me = str(r.me, "id"), member = b.need("members", r.text("member_id")).get("id").toString();
        b.remove("favorites", f -> me.equals(f.get("by_id")) && member.equals(f.get("member_id")));
        if (add) b.add("favorites", row("by_id", me, "member_id", member, "date_time", BackendStub.now()));
        r.params.remove("member_id");
        r.params.remove("offset");
        return favorites(b, r, true);
    }

    static Object rate(BackendStub b, BackendStub.Req r) {
        b.need("members", r.text("member_id"));
        b.add("rates", row("member_id", r.text("member_id"), "by_id", r.me.get("id"), "score", r.text("score"), "date_time", BackendStub.now()));
        return ok("Rating saved");
    }

    static Object reviews(BackendStub b, BackendStub.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : BackendStub.newestFirst(b.rows("reviews", x -> r.text("service_id").equals(x.get("service_id"))))) {
            out.add(row("id", x.get("id"), "service_id", x.get("service_id"), "member_id", x.get("member_id"), "message", x.get("message"),
                    "rating", x.get("rating"), "buyer_name", str(b.get("members", str(x, "member_id")), "name"), "date_time", x.get("date_time")));
        }
        return BackendStub.page(out, r.get("offset"));
    }

    static Object review(BackendStub b, BackendStub.Req r) {
        Map<String, Object> s = b.need("services", r.text("service_id"));
        if (r.text("message").trim().isEmpty()) throw new BackendStub.Fail(400, "The review is empty");
        Map<String, Object> x = b.add("reviews", row("service_id", s.get("id"), "seller_id", s.get("member_id"), "member_id", r.me.get("id"),
                "message", r.text("message").trim(), "rating", r.text("rating"), "date_time", BackendStub.now()));
        for (Map<String, Object> t : b.rows("service_takens", t -> s.get("id").equals(t.get("service_id")) && r.me.get("id").equals(t.get("buyer_id")))) {
            if ("6".equals(t.get("status"))) t.put("review_buyer", x.get("message"));
        }
        return BackendStub.copy(x, "buyer_name", r.me.get("name"), "success", true);
    }

    static Object discussions(BackendStub b, BackendStub.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : BackendStub.newestFirst(b.rows("discussions", d -> r.text("service_id").equals(d.get("service_id")) && "0".equals(d.get("parent_id"))))) {
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Map<String, Object> x : b.rows("discussions", x -> d.get("id").equals(x.get("parent_id")))) replies.add(discussJson(b, x));
            out.add(BackendStub.copy(discussJson(b, d), "replies", replies));
        }
        return BackendStub.page(out, r.get("offset"));
    }

    static Map<String, Object> discussJson(BackendStub b, Map<String, Object> d) {
        return BackendStub.copy(d, "member_name", str(b.get("members", str(d, "member_id")), "name"));
    }

    static Object discuss(BackendStub b, BackendStub.Req r) {
        String parent = r.text("parent_id").isEmpty() ? "0" : r.text("parent_id"), service = r.text("service_id");
        if (!parent.equals("0")) {
            Map<String, Object> p = b.need("discussions", parent);
            if (!"0".equals(p.get("parent_id"))) parent = str(p, "parent_id");
            service = str(p, "service_id");
        }
        b.need("services", service);
        if (r.text("message").trim().isEmpty()) throw new BackendStub.Fail(400, "The message is empty");
        b.add("discussions", row("service_id", service, "parent_id", parent, "member_id", r.me.get("id"), "message", r.text("message").trim(),
                "date_time", BackendStub.now()));
        return ok("Message posted");
    }
}

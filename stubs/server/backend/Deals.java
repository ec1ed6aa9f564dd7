// Backend stand-in: services taken (hire threads and their statuses), chats, notifications and the wallet.
package backend;

import static backend.BackendStub.num;
import static backend.BackendStub.row;
import static backend.BackendStub.str;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Deals {

    static final Map<String, String> EVENTS = Map.of("7", "Waiting for an offer", "1", "Made an offer", "2", "The deal is on going",
            "6", "The seller has finished the job", "3", "The job is done", "4", "Reported a problem", "5", "Gave a reason for the problem",
            "8", "The problem has been decided");

    static Map<String, Object> taken(BackendStub b, BackendStub.Req r, String id) {
        Map<String, Object> t = b.need("service_takens", id);
        if (!r.me.get("id").equals(t.get("buyer_id")) && !r.me.get("id").equals(t.get("seller_id"))) {
            throw new BackendStub.Fail(403, "This deal is not yours");
        }
        return t;
    }

    static String other(Map<String, Object> t, String memberId) {
        return str(t, memberId.equals(t.get("seller_id")) ? "buyer_id" : "seller_id");
    }

    /** The deal as the given member sees it; seller is "0" when that member is the seller. */
    static Map<String, Object> json(BackendStub b, Map<String, Object> t, String viewer) {
        Map<String, Object> s = b.get("services", str(t, "service_id"));
        Map<String, Object> seller = b.get("members", str(t, "seller_id")), buyer = b.get("members", str(t, "buyer_id"));
        return row("id", t.get("id"), "service_id", t.get("service_id"), "from_id", other(t, viewer), "to_id", viewer,
                "status", t.get("status"), "seller", viewer.equals(t.get("seller_id")) ? "0" : "1",
                "seller_id", t.get("seller_id"), "seller_name", str(seller, "name"), "seller_image", seller.get("avatar_url"),
                "buyer_id", t.get("buyer_id"), "buyer_name", str(buyer, "name"), "buyer_image", buyer.get("avatar_url"),
                "description", t.get("description"), "service_description", str(s, "description"), "service_name", str(s, "name"),
                "review_buyer", t.get("review_buyer"), "updated_by", t.get("updated_by"), "min_price", str(s, "min_price"),
                "max_price", str(s, "max_price"), "price_offers", t.get("price_offers"), "payment_method", t.get("payment_method"),
                "files1", t.get("files1"), "files2", t.get("files2"), "files3", t.get("files3"),
                "reply_reason", "4".equals(t.get("status")) && !viewer.equals(t.get("reporter")),
                "recent_chat", t.get("recent_chat"), "message", t.get("recent_chat"), "date_time", t.get("date_time"),
                "sentence", str(s, "name"), "success", true);
    }

    static Object take(BackendStub b, BackendStub.Req r) {
        Map<String, Object> s = b.need("services", r.text("service_id"));
        String me = str(r.me, "id");
        if (me.equals(s.get("member_id"))) throw new BackendStub.Fail(400, "You cannot hire your own service");
        if (!"1".equals(s.get("status"))) throw new BackendStub.Fail(400, "This service has been deleted");
        Map<String, Object> t = b.first("service_takens", x -> s.get("id").equals(x.get("service_id")) && me.equals(x.get("buyer_id"))
                && !"3".equals(x.get("status")) && !"8".equals(x.get("status")));
        if (t == null) {
            t = b.add("service_takens", row("service_id", s.get("id"), "buyer_id", me, "seller_id", s.get("member_id"), "status", "7",
                    "updated_by", me, "payment_method", "", "date_time", BackendStub.now()));
        }
        return json(b, t, me);
    }

    static Object list(BackendStub b, BackendStub.Req r, String side) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : b.rows("service_takens", t -> r.me.get("id").equals(t.get(side)) && (r.text("status").isEmpty() || r.text("status").equals(t.get("status"))))) {
            out.add(json(b, t, str(r.me, "id")));
        }
        out.sort(Comparator.comparing((Map<String, Object> x) -> str(x, "date_time")).thenComparingDouble(x -> num(str(x, "id"))).reversed());
        return out;
    }

    static Object changeStatus(BackendStub b, BackendStub.Req r) {
        Map<String, Object> t = taken(b, r, r.text("id"));
        String me = str(r.me, "id"), status = r.text("status");
        if (!EVENTS.containsKey(status)) throw new BackendStub.Fail(400, "Unknown status " + status);
        if (status.equals("8")) throw new BackendStub.Fail(403, "Only the validators decide a problem");
        if (status.equals("1")) {
            if (!me.equals(t.get("buyer_id"))) throw new BackendStub.Fail(403, "Only the buyer makes an offer");
            long price = (long) num(r.text("price_offers"));
            if (!(price > 0)) throw new BackendStub.Fail(400, "The offer needs a price");
            if (r.text("payment_method").equals("1") && price > Accounts.balance(r.me)) {
                throw new BackendStub.Fail(400, "Your balance is not enough for this escrow payment");
            }
            for (String f : List.of("description", "files1", "files2", "files3")) t.put(f, r.get(f));
            t.put("payment_method", r.text("payment_method"));
            t.put("price_offers", String.valueOf(price));
        }
        if (status.equals("3") && "1".equals(t.get("payment_method"))) pay(b, t, "seller_id");
        if (status.equals("4")) t.put("reporter", me);
        for (Map<String, Object> p : b.rows("service_problems", p -> status.equals("2") && t.get("id").equals(p.get("service_taken_id")) && p.get("winner") == null)) {
            p.put("status", "Cancelled");
            p.put("winner", "");
        }
        t.put("status", status);
        event(b, t, me, EVENTS.get(status) + (status.equals("1") ? ": " + t.get("price_offers") + " USD" : ""));
        return List.of(BackendStub.ok("Status changed"));
    }

    /** Leaves the move in the deal's chat and a notification for the other side, or for both sides when no member made it. */
    static void event(BackendStub b, Map<String, Object> t, String actor, String text) {
        t.put("updated_by", actor == null ? t.get("updated_by") : actor);
        t.put("date_time", BackendStub.now());
        t.put("recent_chat", text);
        String from = actor == null ? "0" : actor, message = actor == null ? text : str(b.get("members", actor), "name") + ": " + text;
        b.add("chats", row("service_taken_id", t.get("id"), "service_id", t.get("service_id"), "from_id", from, "to_id", actor == null ? "" : other(t, actor),
                "message", text, "chat_special", t.get("status"), "date_time", t.get("date_time")));
        for (String to : actor == null ? List.of(str(t, "buyer_id"), str(t, "seller_id")) : List.of(other(t, actor))) {
            b.add("notifications", row("taken_id", t.get("id"), "from_id", from, "to_id", to, "status", t.get("status"), "message", message,
                    "date_time", t.get("date_time")));
        }
    }

    /** The escrowed price leaves the buyer's wallet (top-up first) and goes to the winner's revenue. */
    static void pay(BackendStub b, Map<String, Object> t, String to) {
        Map<String, Object> buyer = b.get("members", str(t, "buyer_id")), receiver = b.get("members", str(t, to));
        long price = (long) num(str(t, "price_offers")), fromTopup = Math.min(price, Math.max(0, (Long) buyer.get("topup")));
        if (buyer == receiver) return;
        buyer.put("topup", (Long) buyer.get("topup") - fromTopup);
        buyer.put("revenue", (Long) buyer.get("revenue") - (price - fromTopup));
        receiver.put("revenue", (Long) receiver.get("revenue") + price);
        String service = str(b.get("services", str(t, "service_id")), "name");
        tx(b, buyer, "3", price, str(receiver, "name"), service);
        tx(b, receiver, "4", price, str(buyer, "name"), service);
    }

    static void tx(BackendStub b, Map<String, Object> m, String type, long amount, String name, String params) {
        b.add("transactions", row("member_id", m.get("id"), "type", type, "amount", String.valueOf(amount), "balance", String.valueOf(Accounts.balance(m)),
                "member_name", name, "params", params, "date_time", BackendStub.now()));
    }

    static Object delete(BackendStub b, BackendStub.Req r) {
        Map<String, Object> t = taken(b, r, r.text("id"));
        if (!r.me.get("id").equals(t.get("buyer_id")) || !"7".equals(t.get("status")) && !"1".equals(t.get("status"))) {
            throw new BackendStub.Fail(400, "Only a request still waiting can be cancelled, by its buyer");
        }
        b.remove("service_takens", x -> x == t);
        return BackendStub.ok("Request cancelled");
    }

    static Object chat(BackendStub b, BackendStub.Req r) {
        Map<String, Object> t = taken(b, r, r.text("service_taken_id"));
        String message = r.text("message").trim();
        if (message.isEmpty()) throw new BackendStub.Fail(400, "The message is empty");
        t.put("recent_chat", message);
        t.put("date_time", BackendStub.now());
        Map<String, Object> c = b.add("chats", row("service_taken_id", t.get("id"), "service_id", t.get("service_id"), "from_id", r.me.get("id"),
                "to_id", other(t, str(r.me, "id")), "message", message, "date_time", t.get("date_time")));
        return BackendStub.copy(c, "status", t.get("status"), "success", true);
    }

    static Object chats(BackendStub b, BackendStub.Req r) {
        taken(b, r, r.text("service_taken_id"));
        return BackendStub.newestFirst(b.rows("chats", c -> r.text("service_taken_id").equals(c.get("service_taken_id"))));
    }

    static Object notifications(BackendStub b, BackendStub.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : BackendStub.newestFirst(b.rows("notifications", n -> r.me.get("id").equals(n.get("to_id"))
                && b.get("service_takens", str(n, "taken_id")) != null))) {
            Map<String, Object> json = json(b, b.get("service_takens", str(n, "taken_id")), str(r.me, "id"));
            for (String f : List.of("from_id", "to_id", "status", "message", "date_time")) json.put(f, n.get(f));
            out.add(json);
        }
        return out;
    }

    static Object transaction(BackendStub b, BackendStub.Req r) {
        String type = r.text("data[type]"), wallet = r.text("data[walllet_type]");
        long amount = (long) num(r.text("data[amount]"));
        if (!(amount > 0)) throw new BackendStub.Fail(400, "The amount is not valid");
        if (type.equals("1")) {
            Map<String, Object> t = b.get("topups", r.text("data[topup_id]"));
            if (t == null || !r.me.get("id").equals(t.get("member_id")) || !"open".equals(t.get("status")) || !t.get("amount").equals(amount)) {
                throw new BackendStub.Fail(400, "No open top up of " + amount + " USD under this id");
            }
            t.put("status", "paid");
            r.me.put("topup", (Long) r.me.get("topup") + amount);
            tx(b, r.me, "1", amount, str(r.me, "name"), r.text("data[topup_id]"));
            return Accounts.auth(r.me, r.text("token"), "Your top up of " + amount + " USD has been received");
        }
        if (!type.equals("2")) throw new BackendStub.Fail(400, "Unknown transaction type");
        String key = wallet.equals("2") ? "revenue" : "topup";
        if (amount > (Long) r.me.get(key)) throw new BackendStub.Fail(400, "Your " + (key.equals("topup") ? "top up" : key) + " balance is not enough");
        r.me.put(key, (Long) r.me.get(key) - amount);
        tx(b, r.me, "2", amount, str(r.me, "name"), r.text("data[email]"));
        return Accounts.auth(r.me, r.text("token"), "Your withdrawal of " + amount + " USD to " + r.text("data[email]") + " is being processed");
    }

    /** Opens a top up under its own id; the paid amount is credited by the type 1 transaction that names it. */
    static Object topUp(BackendStub b, BackendStub.Req r) {
        long amount = (long) num(r.text("amount"));
        if (!(amount > 0)) throw new BackendStub.Fail(400, "The amount is not valid");
        Map<String, Object> t = b.add("topups", row("member_id", r.me.get("id"), "amount", amount, "status", "open", "date_time", BackendStub.now()));
        return BackendStub.copy(Accounts.auth(r.me, r.text("token"), "Pay " + amount + " USD to top up"), "id", t.get("id"));
    }

    static Object payments(BackendStub b, BackendStub.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : BackendStub.newestFirst(b.rows("transactions", t -> r.me.get("id").equals(t.get("member_id"))
                && ("1".equals(t.get("type")) || "3".equals(t.get("type")))))) {
            boolean topUp = "1".equals(t.get("type"));
            out.add(row("id", t.get("id"), "transaction", t.get("amount"), "status", "paid", "serviceName", topUp ? "Top up" : t.get("params"),
                    "serviceOwner", topUp ? "" : t.get("member_name"), "dateTime", t.get("date_time"), "image", r.me.get("avatar_url")));
        }
        return out;
    }
}

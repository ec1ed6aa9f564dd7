// Backend stand-in: validator applications and service problems (reasons, votes, results, reports).
package backend;

import static backend.BackendStub.row;
import static backend.BackendStub.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Problems {

    static boolean validator(Map<String, Object> m) {
        return "1".equals(m.get("validator"));
    }

    static Object apply(BackendStub b, BackendStub.Req r) {
        if (validator(r.me) || "0".equals(r.me.get("validator"))) throw new BackendStub.Fail(400, "You have already applied");
        if (r.text("owner_name").trim().isEmpty()) throw new BackendStub.Fail(400, "The name on the ID card is required");
        if (r.text("card_number").trim().isEmpty()) throw new BackendStub.Fail(400, "The ID card number is required");
        if (r.text("url_card").isEmpty() || r.text("url_person").isEmpty()) throw new BackendStub.Fail(400, "Both ID card pictures are required");
        for (String f : List.of("owner_name", "card_number", "url_card", "url_person")) r.me.put(f, r.text(f).trim());
        r.me.put("validator", "0");
        return BackendStub.ok("Your application is waiting for approval");
    }

    /** status 3: not applied, 0: waiting, 1: approved, 2: rejected. */
    static Object check(BackendStub.Req r) {
        int status = Integer.parseInt(str(r.me, "validator"));
        return row("success", true, "code", 200, "status", status, "message", List.of("Waiting for approval", "Approved", "Rejected", "Not applied").get(status));
    }

    static Object reason(BackendStub b, BackendStub.Req r) {
        Map<String, Object> t = Deals.taken(b, r, r.text("service_taken_id"));
        String side = r.me.get("id").equals(t.get("seller_id")) ? "seller" : "buyer";
        if (r.text(side + "_reason").trim().isEmpty()) throw new BackendStub.Fail(400, "The reason is required");
        Map<String, Object> p = b.first("service_problems", x -> t.get("id").equals(x.get("service_taken_id")) && x.get("winner") == null);
        if (p == null) {
            p = b.add("service_problems", row("service_taken_id", t.get("id"), "seller_id", t.get("seller_id"), "buyer_id", t.get("buyer_id"),
                    "seller_reason", "", "buyer_reason", "", "status", "Open", "date_time", BackendStub.now()));
        }
        p.put(side + "_reason", r.text(side + "_reason").trim());
        return BackendStub.ok("Your reason has been sent");
    }

    static Map<String, Object> json(BackendStub b, Map<String, Object> p, BackendStub.Req r) {
        Map<String, Object> t = b.get("service_takens", str(p, "service_taken_id"));
        Map<String, Object> s = b.get("services", str(t, "service_id"));
        List<Map<String, Object>> votes = b.rows("problem_participants", v -> p.get("id").equals(v.get("service_problem_id")));
        return BackendStub.copy(p, "service_id", Integer.valueOf(str(t, "service_id")), "service_name", str(s, "name"), "service_description", str(s, "description"),
                "job_description", str(t, "description"), "seller_name", str(b.get("members", str(p, "seller_id")), "name"),
                "buyer_name", str(b.get("members", str(p, "buyer_id")), "name"), "files1", t.get("files1"), "files2", t.get("files2"),
                "files3", t.get("files3"), "result", votes, "is_done_voted", p.get("winner") != null, "success", true,
                "is_member_voted", votes.stream().anyMatch(v -> r.me.get("id").equals(v.get("member_id"))));
    }

    static Object open(BackendStub b, BackendStub.Req r) {
        if (!validator(r.me)) throw new BackendStub.Fail(403, "Only approved validators see problem cases");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : b.rows("service_problems", p -> p.get("winner") == null && !r.me.get("id").equals(p.get("seller_id"))
                && !r.me.get("id").equals(p.get("buyer_id")))) {
            out.add(json(b, p, r));
        }
        return out;
    }

    /** A case is decided by a majority once min(3, eligible validators) have voted, or all have; a tie goes to the buyer. */
    static Object vote(BackendStub b, BackendStub.Req r) {
        Map<String, Object> p = b.need("service_problems", r.text("service_problem_id"));
        String me = str(r.me, "id"), winner = r.text("winner");
        if (!validator(r.me) || me.equals(p.get("seller_id")) || me.equals(p.get("buyer_id"))) throw new BackendStub.Fail(403, "You cannot vote on this case");
        if (p.get("winner") != null) throw new BackendStub.Fail(400, "This case has been decided");
        if (!winner.equals("1") && !winner.equals("2")) throw new BackendStub.Fail(400, "Choose the seller or the buyer");
        if (r.text("reason").trim().isEmpty()) throw new BackendStub.Fail(400, "The reason is required");
        if (b.first("problem_participants", v -> p.get("id").equals(v.get("service_problem_id")) && me.equals(v.get("member_id"))) != null) {
            throw new BackendStub.Fail(400, "You have already voted");
        }
        b.add("problem_participants", row("service_problem_id", p.get("id"), "member_id", me, "reason", r.text("reason").trim(), "winner", winner,
                "date_time", BackendStub.now()));
        List<Map<String, Object>> votes = b.rows("problem_participants", v -> p.get("id").equals(v.get("service_problem_id")));
        long seller = votes.stream().filter(v -> "1".equals(v.get("winner"))).count();
        int eligible = b.rows("members", m -> validator(m) && !m.get("id").equals(p.get("seller_id")) && !m.get("id").equals(p.get("buyer_id"))).size();
        if (votes.size() >= Math.min(3, eligible) && seller * 2 != votes.size() || votes.size() >= eligible) {
            Map<String, Object> t = b.get("service_takens", str(p, "service_taken_id"));
            p.put("winner", seller * 2 > votes.size() ? "1" : "2");
            p.put("status", "Decided");
            t.put("status", "8");
            if ("1".equals(p.get("winner")) && "1".equals(t.get("payment_method"))) Deals.pay(b, t, "seller_id");
            String text = Deals.EVENTS.get("8") + ": the " + ("1".equals(p.get("winner")) ? "seller" : "buyer") + " wins";
            Deals.event(b, t, null, text);
        }
        return json(b, p, r);
    }

    static Object results(BackendStub b, BackendStub.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : BackendStub.newestFirst(b.rows("service_problems", p -> r.text("service_taken_id").equals(p.get("service_taken_id"))))) {
            out.add(json(b, p, r));
        }
        return out;
    }

    static Object report(BackendStub b, BackendStub.Req r) {
        Map<String, Object> v = b.need("problem_participants", r.text("problem_participant_id"));
        if (r.text("description").trim().isEmpty()) throw new BackendStub.Fail(400, "The report is empty");
        b.add("problem_reports", row("problem_participant_id", v.get("id"), "member_id", r.me.get("id"), "description", r.text("description").trim(),
                "date_time", BackendStub.now()));
        return BackendStub.ok("Your report has been sent");
    }

    static Object history(BackendStub b, BackendStub.Req r) {
        String member = Accounts.memberId(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : BackendStub.newestFirst(b.rows("service_problems", p -> b.first("problem_participants",
                v -> p.get("id").equals(v.get("service_problem_id")) && member.equals(v.get("member_id"))) != null))) {
            out.add(json(b, p, r));
        }
        return out;
    }
}

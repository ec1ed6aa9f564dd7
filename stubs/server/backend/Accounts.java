// Backend stand-in: members, sessions, one-time codes and profiles.
package backend;

import static backend.BackendStub.digits;
import static backend.BackendStub.ok;
import static backend.BackendStub.row;
import static backend.BackendStub.str;

import java.util.List;
import java.util.Map;

class Accounts {

    static String memberId(BackendStub.Req r) {
        return r.text("member_id").isEmpty() ? str(r.me, "id") : r.text("member_id");
    }

    static long balance(Map<String, Object> m) {
        return (Long) m.get("topup") + (Long) m.get("revenue");
    }

    static Map<String, Object> byPhone(BackendStub b, String phone) {
        String d = digits(phone);
        return d.isEmpty() ? null : b.first("members", m -> d.equals(digits(str(m, "phone"))));
    }

    static Map<String, Object> byEmail(BackendStub b, String email) {
        return email.isEmpty() ? null : b.first("members", m -> email.trim().equalsIgnoreCase(str(m, "email")));
    }

    static String newToken(BackendStub b, Map<String, Object> m) {
        b.tokens.values().removeIf(id -> id.equals(m.get("id")));
        String token = Long.toHexString(b.random.nextLong()) + Long.toHexString(b.random.nextLong());
        b.tokens.put(token, str(m, "id"));
        return token;
    }

    /**
     * The code is only printed to standard output; no SMS or e-mail is sent on any channel. Tests
     * read it back through BackendStub.lastOtp, which returns the last_otp field set here.
     */
    static void sendCode(BackendStub b, Map<String, Object> m, String channel) {
        String code = String.format("%04d", b.random.nextInt(10000));
        m.put("otp", code);
        m.put("last_otp", code);
        System.out.println("[backend] " + channel + " to " + (channel.equals("e-mail") ? m.get("email") : m.get("phone"))
                + " (member " + m.get("id") + "): your code is " + code);
    }

    static Map<String, Object> auth(Map<String, Object> m, String token, String message) {
        return row("id", m.get("id"), "name", m.get("name"), "email", m.get("email"), "phone", m.get("phone"), "token", token,
                "referral_code", m.get("referral_code"), "usd_balance", String.valueOf(balance(m)), "is_activated", m.get("activated"),
                "is_validator", "1".equals(m.get("validator")), "success", true, "message", message);
    }

    static Map<String, Object> user(BackendStub b, Map<String, Object> m) {
        String id = str(m, "id");
        return row("id", id, "name", m.get("name"), "email", m.get("email"), "phone", m.get("phone"),
                "avatar_url", m.get("avatar_url"), "cover_url", m.get("cover_url"), "latitude", m.get("latitude"), "longitude", m.get("longitude"),
                "state", m.get("state"), "address", m.get("address"), "job", m.get("job"), "other", m.get("other"), "gender", m.get("gender"),
                "country_id", m.get("country_id"), "referral_code", m.get("referral_code"),
                "count_favorite", String.valueOf(b.rows("favorites", f -> id.equals(f.get("member_id"))).size()),
                "count_rate", Market.rating(b, id),
                "count_service", String.valueOf(b.rows("services", s -> id.equals(s.get("member_id")) && "1".equals(s.get("status"))).size()),
                "usd_balance", String.valueOf(balance(m)), "is_hidden_service", "1".equals(m.get("hidden_service")),
                "is_validator", "1".equals(m.get("validator")), "date_time", m.get("date_time"), "success", true);
    }

    static Object login(BackendStub b, BackendStub.Req r) {
        Map<String, Object> m;
        if (!r.text("email").isEmpty()) {
            m = byEmail(b, r.text("email"));
            if (m == null || !r.text("password").equals(m.get("password"))) throw new BackendStub.Fail(400, "Wrong e-mail or password");
        } else {
            m = byPhone(b, r.text("phone"));
            if (m == null) throw new BackendStub.Fail(400, "This phone number is not registered");
        }
        if (r.text("email").isEmpty() || !Boolean.TRUE.equals(m.get("activated"))) sendCode(b, m, "SMS");
        return auth(m, newToken(b, m), Boolean.TRUE.equals(m.get("activated")) ? "Welcome back" : "Please activate your account with the code we sent");
    }

    static Object register(BackendStub b, BackendStub.Req r) {
        String email = r.text("data[email]").trim(), phone = r.text("data[phone]").trim(), referral = r.text("data[referral_assigned]").trim();
        if (email.isEmpty() || r.text("data[password]").isEmpty()) throw new BackendStub.Fail(400, "E-mail and password are required");
        if (byEmail(b, email) != null) throw new BackendStub.Fail(400, "This e-mail is already registered");
        if (byPhone(b, phone) != null) throw new BackendStub.Fail(400, "This phone number is already registered");
        Map<String, Object> m = b.add("members", row("name", r.text("data[name]"), "email", email, "phone", phone, "password", r.text("data[password]"),
                "country_id", r.text("data[country_id]"), "gender", r.text("data[gender]"), "referral_assigned", referral, "activated", false,
                "validator", "3", "topup", 0L, "revenue", 0L, "hidden_account", "0", "hidden_service", "0", "date_time", BackendStub.now()));
        m.put("referral_code", "Y" + m.get("id") + Long.toString(b.random.nextInt(46656) + 46656L, 36).toUpperCase());
        Map<String, Object> referrer = referral.isEmpty() ? null : b.first("members", x -> referral.equalsIgnoreCase(str(x, "referral_code")));
        if (referrer != null) {
            b.add("points", row("member_id", referrer.get("id"), "amount", "10", "from_id", m.get("id"), "date_time", BackendStub.now()));
        }
        sendCode(b, m, "SMS");
        return auth(m, newToken(b, m), "Registered; enter the code we sent to activate your account");
    }

    static Object sendCode(BackendStub b, BackendStub.Req r, String channel) {
        sendCode(b, r.me, channel);
        return auth(r.me, r.text("token"), "A new code has been sent by " + channel);
    }

    static Object activate(BackendStub b, BackendStub.Req r) {
        if (r.text("code").isEmpty() || !r.text("code").equals(r.me.get("otp"))) return row("success", false, "message", "The code is wrong");
        r.me.remove("otp");
        r.me.put("activated", true);
        return auth(r.me, r.text("token"), "The code is right");
    }

    static Object changePhone(BackendStub b, BackendStub.Req r) {
        Map<String, Object> other = byPhone(b, r.text("phone"));
        if (r.text("phone").trim().isEmpty()) throw new BackendStub.Fail(400, "Phone number is required");
        if (other != null && other != r.me) throw new BackendStub.Fail(400, "This phone number is already registered");
        r.me.put("phone", r.text("phone").trim());
        if (!Boolean.TRUE.equals(r.me.get("activated"))) sendCode(b, r.me, "SMS");
        return auth(r.me, r.text("token"), "Phone number changed");
    }

    static Object changeEmail(BackendStub b, BackendStub.Req r) {
        Map<String, Object> other = byEmail(b, r.text("email"));
        if (!r.text("email").contains("@")) throw new BackendStub.Fail(400, "A valid e-mail is required");
        if (other != null && other != r.me) throw new BackendStub.Fail(400, "This e-mail is already registered");
        r.me.put("email", r.text("email").trim());
        return auth(r.me, r.text("token"), "E-mail changed");
    }

    static Object changePassword(BackendStub b, BackendStub.Req r) {
        if (r.text("password").isEmpty()) throw new BackendStub.Fail(400, "Password is required");
        r.me.put("password", r.text("password"));
        return auth(r.me, r.text("token"), "Password changed");
    }

    /**
     * The new password is only printed to standard output, not e-mailed. It is also stored as
     * last_otp, so BackendStub.lastOtp returns it.
     */
    static Object forgotPassword(BackendStub b, BackendStub.Req r) {
        Map<String, Object> m = byEmail(b, r.text("email"));
        if (m == null) throw new BackendStub.Fail(400, "This e-mail is not registered");
        String password = Long.toHexString(b.random.nextLong() | Long.MIN_VALUE);
        m.put("password", password);
        m.put("last_otp", password);
        System.out.println("[backend] e-mail to " + m.get("email") + " (member " + m.get("id") + "): your new password is " + password);
        return row("success", true, "message", "A new password has been sent to your e-mail");
    }

    static Object detail(BackendStub b, BackendStub.Req r) {
        return user(b, b.need("members", memberId(r)));
    }

    static Object edit(BackendStub b, BackendStub.Req r) {
        for (String key : List.of("name", "address", "job", "other", "longitude", "latitude", "state")) {
            if (r.get("data[" + key + "]") != null) r.me.put(key, r.text("data[" + key + "]"));
        }
        return List.of(auth(r.me, r.text("token"), "Profile saved"));
    }

    static Object picture(BackendStub b, BackendStub.Req r, String part) {
        if (r.text(part).isEmpty()) throw new BackendStub.Fail(400, "No picture was sent");
        r.me.put(part + "_url", r.text(part));
        return ok("Picture saved");
    }

    static Object settings(BackendStub b, BackendStub.Req r) {
        if (r.get("params[hidden_account]") != null) r.me.put("hidden_account", r.text("params[hidden_account]"));
        if (r.get("params[hidden_service]") != null) r.me.put("hidden_service", r.text("params[hidden_service]"));
        return List.of(ok("Settings saved"));
    }

    static Object fcmToken(BackendStub b, BackendStub.Req r) {
        r.me.put("fcm_token", r.text("fcm_token"));
        return auth(r.me, r.text("token"), "Push token saved");
    }
}

// Part of the stand-in for the app's own server: the in-memory state (users, SMS codes, orders,
// incomes, payments) and the seed data it is loaded from, plus the shared filter/sort/page helpers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

final class Store {

    /** A user as the app's UserBean reads it; transient fields stay on the server. */
    static final class User {
        long userId;
        String username, mobile, invitecode;
        int level;
        String token, userImg, wxopenid, alipay_account;
        double money;
        int child_count;
        String realname, relation_id;
        transient long parentId;
        transient long regAt;
        transient boolean oldPhoneVerified;
        transient List<JsonObject> orders = new ArrayList<>(), incomes = new ArrayList<>(), draws = new ArrayList<>(),
                addresses = new ArrayList<>(), scoreOrders = new ArrayList<>();
    }

    final String url;
    final JsonObject seed;
    final List<JsonObject> goods = new ArrayList<>();
    final Map<String, JsonObject> goodsById = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    /** phone -> {code, busType} of the last code sent. */
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final List<JsonObject> freeOrders = new ArrayList<>();
    final Map<String, JsonObject> payments = new HashMap<>();
    final Random random = new Random();
    long nextUserId = 10001, nextRelationId = 20020001, nextOrderNo = 1;
    final long startedAt = now();

    Store(String url, String seedPath) {
        this.url = url;
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed file not found: " + Paths.get(seedPath).toAbsolutePath(), e);
        }
        // "@/x" in the seed means a path on this server; "|"-joined lists get every part rewritten.
        text = text.replaceAll("(\"|\\|)@/", "$1" + url.replace("$", "\\$") + "/");
        seed = JsonParser.parseString(text).getAsJsonObject();
        for (JsonObject g : list("goods")) {
            g.addProperty("coupon_start_time", startedAt - g.get("coupon_days_ago").getAsLong() * 86400);
            g.addProperty("coupon_end_time", startedAt + g.get("coupon_days_left").getAsLong() * 86400);
            goods.add(g);
            goodsById.put(g.get("num_iid").getAsString(), g);
        }
        for (JsonObject o : list("users")) {
            User u = BackendServer.GSON.fromJson(o, User.class);
            u.parentId = o.has("parentId") ? o.get("parentId").getAsLong() : 0;
            u.regAt = ago(o);
            users.put(u.userId, u);
            nextUserId = Math.max(nextUserId, u.userId + 1);
            u.draws = list(o, "draws");
            for (JsonObject d : u.draws) d.addProperty("create_time", time(ago(d)));
            u.addresses = list(o, "addresses");
        }
        JsonObject rewards = seed.getAsJsonObject("rewards");
        for (JsonObject o : list("users")) {
            User u = users.get(o.get("userId").getAsLong());
            User p = users.get(u.parentId);
            if (p != null) {
                income(p, 1, rewards.get("invite").getAsDouble(), u, u.regAt, null);
                income(u, 2, rewards.get("register").getAsDouble(), u, u.regAt, null);
            }
            for (JsonObject ord : list(o, "orders")) {
                ord.addProperty("at", ago(ord));
                attach(u, ord);
            }
        }
        for (JsonObject ord : list("freeOrders")) {
            ord.addProperty("at", ago(ord));
            freeOrders.add(ord);
        }
    }

    // ---- seed access ----

    List<JsonObject> list(String key) {
        return list(seed, key);
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray a = o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    // ---- users ----

    User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.mobile)) return u;
        return null;
    }

    User byOpenid(String openid) {
        for (User u : users.values())
            if (openid != null && !openid.isEmpty() && openid.equals(u.wxopenid)) return u;
        return null;
    }

    User byInvite(String code) {
        for (User u : users.values()) if (code != null && code.equalsIgnoreCase(u.invitecode)) return u;
        return null;
    }

    List<User> fans(User u) {
        List<User> l = new ArrayList<>();
        for (User f : users.values()) if (f.parentId == u.userId) l.add(f);
        return l;
    }

    /** The user as sent to the app, with the live fan count and balance. */
    User out(User u) {
        u.child_count = fans(u).size();
        u.money = balance(u);
        return u;
    }

    /** What the user may withdraw: settled incomes less every withdrawal asked for. */
    double balance(User u) {
        double b = 0;
        for (JsonObject i : u.incomes) if (i.get("status").getAsInt() == 1) b += i.get("money").getAsDouble();
        for (JsonObject d : u.draws) b -= d.get("money").getAsDouble();
        return round(b);
    }

    String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
            if (byInvite(sb.toString()) == null) return sb.toString();
        }
    }

    // ---- SMS codes ----

    String issueCode(String phone, int busType) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(busType)});
        lastCodes.put(phone, code);
        // No text message is sent here. The code only goes to standard output and stays in the
        // in-memory maps.
        System.out.println("[backend] SMS to " + phone + " (busType " + busType + "): " + code);
        return code;
    }

    /** Checks and uses up the code last sent to phone for busType. */
    void useCode(String phone, String code, int busType) {
        String[] c = codes.get(phone);
        if (c == null || !c[1].equals(String.valueOf(busType))) throw new BackendServer.Fail(400, "请先获取验证码");
        if (!c[0].equals(code)) throw new BackendServer.Fail(400, "验证码错误");
        codes.remove(phone);
    }

    // ---- orders and incomes ----

    /** Gives an order to a user and books the commission for them and the two tiers above. */
    void attach(User u, JsonObject ord) {
        ord.addProperty("owner", u.userId);
        u.orders.add(ord);
        double fee = ord.get("commission_fee").getAsDouble();
        JsonObject shares = seed.getAsJsonObject("shares");
        income(u, 0, fee, u, ord.get("at").getAsLong(), ord).addProperty("level", 0);
        User p = users.get(u.parentId);
        if (p != null) {
            income(p, 0, round(fee * shares.get("level1").getAsDouble()), u, ord.get("at").getAsLong(), ord).addProperty("level", 1);
            User pp = users.get(p.parentId);
            if (pp != null)
                income(pp, 0, round(fee * shares.get("level2").getAsDouble()), u, ord.get("at").getAsLong(), ord).addProperty("level", 2);
        }
    }

    /** One row of a user's income detail (type 0 order, 1 invite reward, 2 registration reward). */
    JsonObject income(User to, int type, double money, User from, long at, JsonObject ord) {
        JsonObject r = new JsonObject();
        r.addProperty("type", type);
        r.addProperty("money", money);
        r.addProperty("at", at);
        r.addProperty("order_date", time(at));
        r.addProperty("headpic", from.userImg);
        r.addProperty("username", from.username);
        if (ord != null) {
            int st = ord.get("status").getAsInt();
            r.addProperty("orderid", ord.get("orderid").getAsString());
            r.addProperty("amount", ord.get("amount").getAsDouble());
            r.addProperty("title", ord.get("title").getAsString());
            r.addProperty("status", st);
            r.addProperty("status_desc", st == 1 ? "订单结算" : st == 2 ? "订单无效" : "订单付款");
        } else {
            r.addProperty("status", 1);
            r.addProperty("status_desc", type == 1 ? "邀请奖励" : "注册奖励");
        }
        to.incomes.add(r);
        return r;
    }

    // ---- goods ----

    /** A goods item as sent to the app; the share token and link name the caller's relation id. */
    JsonObject item(JsonObject g, User u) {
        JsonObject o = g.deepCopy();
        String rid = u == null || u.relation_id == null ? "0" : u.relation_id;
        o.addProperty("token", token(g, rid));
        // The .example domain is reserved and never resolves, so unlike a live promotion link,
        // this click_url opens nothing.
        o.addProperty("click_url", "https://s.click.example/t?e=" + g.get("num_iid").getAsString() + "&relationId=" + rid);
        o.addProperty("relation_id", rid);
        return o;
    }

    static String token(JsonObject g, String rid) {
        String key = Long.toString(Math.abs((g.get("num_iid").getAsString() + "/" + rid).hashCode()), 36).toUpperCase();
        return "¥" + key + "¥";
    }

    /** Sorts by "column asc|desc" (also the whole-web words total_sales_desc, price_asc, price_des). */
    static void sort(List<JsonObject> l, String sort) {
        if (sort == null || sort.trim().isEmpty()) return;
        String s = sort.trim();
        String col;
        boolean desc;
        if (s.equals("total_sales_desc")) {
            col = "volume";
            desc = true;
        } else if (s.startsWith("price_")) {
            col = "coupon_price";
            desc = s.endsWith("des");
        } else {
            String[] p = s.split("\\s+");
            col = p[0].equals("commission") ? "commission_fee" : p[0];
            desc = p.length > 1 && p[1].equalsIgnoreCase("desc");
        }
        final String c = col;
        Comparator<JsonObject> cmp = Comparator.comparingDouble(o -> o.has(c) ? o.get(c).getAsDouble() : 0);
        Collections.sort(l, desc ? cmp.reversed() : cmp);
    }

    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= l.size()) return new ArrayList<>();
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static <T> List<T> filter(List<T> l, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : l) if (p.test(t)) out.add(t);
        return out;
    }

    /** {resultsCount, results} as GoodsItemBean and the other result beans read it. */
    static JsonObject results(int count, List<JsonObject> items) {
        JsonObject o = new JsonObject();
        o.addProperty("resultsCount", count);
        JsonArray a = new JsonArray();
        for (JsonObject i : items) a.add(i);
        o.add("results", a);
        return o;
    }

    // ---- time ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    long ago(JsonObject o) {
        return startedAt - (o.has("minutes_ago") ? o.get("minutes_ago").getAsLong() * 60 : 0);
    }

    static String time(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sec * 1000));
    }

    static String day(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(sec * 1000));
    }

    /** Start of today (0), of this month (1) or of last month (2), in seconds. */
    static long periodStart(int type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (type >= 1) c.set(Calendar.DAY_OF_MONTH, 1);
        if (type == 2) c.add(Calendar.MONTH, -1);
        return c.getTimeInMillis() / 1000;
    }

    static boolean inPeriod(long at, int type) {
        return at >= periodStart(type) && (type != 2 || at < periodStart(1));
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }
}

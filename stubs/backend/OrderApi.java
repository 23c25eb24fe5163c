// Part of the stand-in for the app's own server: shop orders (list, look-up, claiming), incomes,
// push messages, the invite/operator rankings and the server clock.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Api;
import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.User;

final class OrderApi {

    static void register(Map<String, Api> m) {
        m.put("/getOrderList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Store.page(newest(r.user().orders), r.num("pageIndex", 1), 20)) {
                JsonObject b = pick(o, "orderid", "pic_url", "title", "amount", "status", "commission_fee");
                b.addProperty("date", Store.time(o.get("at").getAsLong()));
                out.add(b);
            }
            return out;
        });
        m.put("/getOrderInfoByOrderId", r -> {
            String id = r.need("orderId", "订单号");
            User u = r.optUser();
            List<JsonObject> pool = new ArrayList<>(r.store.freeOrders);
            if (u != null) pool.addAll(u.orders);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : pool)
                if (o.get("orderid").getAsString().equals(id)) {
                    JsonObject b = pick(o, "pic_url", "title", "amount");
                    b.add("orderId", o.get("orderid"));
                    b.addProperty("create_time", Store.time(o.get("at").getAsLong()));
                    b.add("commission", o.get("commission_fee"));
                    out.add(b);
                }
            return out;
        });
        m.put("/confirmOrder", r -> {
            User u = r.user();
            String id = r.need("orderId", "订单号");
            for (JsonObject o : r.store.freeOrders)
                if (o.get("orderid").getAsString().equals(id)) {
                    r.store.freeOrders.remove(o);
                    r.store.attach(u, o);
                    return null;
                }
            for (User other : r.store.users.values())
                for (JsonObject o : other.orders)
                    if (o.get("orderid").getAsString().equals(id))
                        throw new Fail(409, other == u ? "该订单已在您的订单中" : "该订单已被其他用户找回");
            throw new Fail(404, "订单不存在");
        });
        m.put("/getIncomeList", r -> {
            User u = r.user();
            int type = r.num("date_type", 0);
            List<JsonObject> out = new ArrayList<>();
            for (int level = 0; level <= 2; level++) {
                double em = 0, ec = 0, cm = 0, cc = 0;
                for (JsonObject i : u.incomes) {
                    if (i.get("type").getAsInt() != 0 || i.get("level").getAsInt() != level) continue;
                    int st = i.get("status").getAsInt();
                    if (st == 2 || !Store.inPeriod(i.get("at").getAsLong(), type)) continue;
                    em += i.get("money").getAsDouble();
                    ec++;
                    if (st == 1) {
                        cm += i.get("money").getAsDouble();
                        cc++;
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("level", level);
                o.addProperty("expect_ordermoney", Store.round(em));
                o.addProperty("expect_ordercount", ec);
                o.addProperty("close_ordermoney", Store.round(cm));
                o.addProperty("close_ordercount", cc);
                out.add(o);
            }
            return out;
        });
        m.put("/getIncomeSum", r -> {
            double sum = 0, wait = 0, close = 0;
            for (JsonObject i : r.user().incomes) {
                int st = i.get("status").getAsInt();
                double v = i.get("money").getAsDouble();
                if (st == 2) continue;
                sum += v;
                if (st == 1) close += v;
                else wait += v;
            }
            JsonObject o = new JsonObject();
            o.addProperty("sum_money", Store.round(sum));
            o.addProperty("wait_money", Store.round(wait));
            o.addProperty("close_money", Store.round(close));
            return o;
        });
        m.put("/getIncomeDetail", r -> Store.page(newest(r.user().incomes), r.num("pageIndex", 1), 20));
        m.put("/getPushMessageList", OrderApi::messages);
        m.put("/getOrderUserPaiMing", r -> ranking(r, false));
        m.put("/getOperatorUserPaiMing", r -> ranking(r, true));
        m.put("/getservertime", r -> Store.now());
        m.put("/getMyShouyi", r -> {
            User u = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject i : newest(u.incomes))
                if (i.get("type").getAsInt() == 1) {
                    JsonObject o = new JsonObject();
                    o.add("nickname", i.get("username"));
                    o.add("score", i.get("money"));
                    o.add("createTime", i.get("order_date"));
                    list.add(o);
                }
            JsonObject o = new JsonObject();
            o.add("userList", list);
            return o;
        });
        m.put("/getShareSetting", r -> {
            JsonObject o = r.store.seed.getAsJsonObject("shareSetting").deepCopy();
            o.addProperty("url", o.get("url").getAsString() + r.user().invitecode);
            return o;
        });
    }

    private static List<JsonObject> newest(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("at").getAsLong()).reversed());
        return out;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k));
        return o;
    }

    /** type 0: the caller's income notices, built from the income rows; type 1: notices to everybody. */
    private static Object messages(Req r) {
        int type = r.num("type", 0);
        List<JsonObject> l = new ArrayList<>();
        if (type == 0) {
            for (JsonObject i : r.user().incomes) {
                JsonObject o = new JsonObject();
                int t = i.get("type").getAsInt();
                o.addProperty("type", 0);
                o.add("headpic", i.get("headpic"));
                o.add("at", i.get("at"));
                o.addProperty("title", t == 1 ? "邀请奖励" : t == 2 ? "注册奖励" : "订单收益");
                o.addProperty("content", (t == 0 ? i.get("username").getAsString() + "的订单" + i.get("orderid").getAsString() + "，" : "")
                        + i.get("status_desc").getAsString() + "，收益" + i.get("money").getAsString() + "元");
                l.add(o);
            }
        } else {
            for (JsonObject msg : r.store.list("messages"))
                if (msg.get("type").getAsInt() == type) {
                    JsonObject o = msg.deepCopy();
                    o.addProperty("at", r.store.ago(msg));
                    l.add(o);
                }
        }
        List<JsonObject> out = Store.page(newest(l), r.num("pageIndex", 1), 20);
        for (JsonObject o : out) o.add("create_time", o.get("at"));
        return out;
    }

    /**
     * The event ranking within the seed's event window: invitees won in the window (and their
     * rewards), or for operators (level 2 and up) the team commission earned in the window.
     */
    private static Object ranking(Req r, boolean operators) {
        User me = r.user();
        JsonObject ev = r.store.seed.getAsJsonObject("event");
        long start = Store.periodStart(0) - ev.get("start_days_ago").getAsLong() * 86400;
        long end = start + ev.get("days").getAsLong() * 86400;
        double reward = r.store.seed.getAsJsonObject("rewards").get("invite").getAsDouble();
        List<JsonObject> rows = new ArrayList<>();
        JsonObject mine = null;
        for (User u : r.store.users.values()) {
            if (operators && u.level < 2) continue;
            int won = 0;
            for (User f : r.store.fans(u)) if (f.regAt >= start && f.regAt < end) won++;
            double money = won * reward;
            if (operators) {
                money = 0;
                for (JsonObject i : u.incomes)
                    if (i.get("type").getAsInt() == 0 && i.get("level").getAsInt() > 0 && i.get("status").getAsInt() != 2
                            && i.get("at").getAsLong() >= start && i.get("at").getAsLong() < end)
                        money += i.get("money").getAsDouble();
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", u.username);
            o.addProperty("headpic", u.userImg);
            o.addProperty("money", Store.round(money));
            o.addProperty("child_count", operators ? r.store.fans(u).size() : won);
            o.addProperty("index", 0);
            if (u == me) mine = o;
            if (money > 0) rows.add(o);
        }
        rows.sort(Comparator.comparingDouble((JsonObject o) -> o.get("money").getAsDouble()).reversed());
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size() && i < 20; i++) {
            rows.get(i).addProperty("index", i + 1);
            list.add(rows.get(i));
        }
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("name", me.username);
            mine.addProperty("headpic", me.userImg);
            mine.addProperty("money", 0);
            mine.addProperty("child_count", 0);
            mine.addProperty("index", 0);
        }
        JsonObject o = new JsonObject();
        o.add("self_list", mine);
        o.add("paimingList", list);
        o.addProperty("start_time", Store.day(start));
        o.addProperty("end_time", Store.day(end));
        return o;
    }
}

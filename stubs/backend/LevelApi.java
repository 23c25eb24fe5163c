// Part of the stand-in for the app's own server: level upgrades, score (gift) items and orders,
// delivery addresses and the payment sign calls. Payments stay unpaid until notifyPaid is called.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Api;
import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.User;

final class LevelApi {

    static void register(Map<String, Api> m) {
        m.put("/getUpgradeSelectionInfo", r -> {
            User u = r.user();
            if (u.level >= 3) throw new Fail(400, "已是最高等级");
            return plans(r, u.level + 1);
        });
        m.put("/getCurrentUserUpgradeInfo", r -> {
            User u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("upLevel", Math.min(u.level + 1, 3));
            o.addProperty("Invited_Count", r.store.fans(u).size());
            return o;
        });
        m.put("/upgradeVip", r -> {
            User u = r.user();
            JsonObject plan = byId(r.store.list("upgradePlans"), r.num("id", 0), "升级方案不存在");
            int level = plan.get("level").getAsInt();
            if (level != u.level + 1) throw new Fail(400, "当前等级不能选择该方案");
            int lack = plan.get("inviteCount").getAsInt() - r.store.fans(u).size();
            if (lack > 0) throw new Fail(400, "邀请人数不足，还差" + lack + "人");
            if (plan.get("payAmount").getAsDouble() > 0) throw new Fail(400, "该方案需购买商品升级");
            u.level = level;
            return null;
        });
        m.put("/getScoreItemList", r -> {
            int level = r.num("level", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : r.store.list("scoreItems"))
                if (i.get("level").getAsInt() == level) {
                    JsonObject o = new JsonObject();
                    o.add("id", i.get("id"));
                    o.add("title", i.get("title"));
                    o.add("img", i.get("img"));
                    o.add("info", i.get("info"));
                    out.add(o);
                }
            return Store.results(out.size(), out);
        });
        m.put("/getScoreItemListById", r -> {
            int id = r.num("id", 0);
            List<JsonObject> l = Store.filter(r.store.list("scoreItems"), i -> i.get("infoId").getAsInt() == id);
            return Store.results(l.size(), l);
        });
        m.put("/getUpgradeInfoListByLevel", r -> {
            int level = r.num("level", 0);
            return Store.filter(r.store.list("upgradeInfos"), i -> i.get("level").getAsInt() == level);
        });
        m.put("/getUserAddress", r -> {
            List<JsonObject> l = r.user().addresses;
            return l.isEmpty() ? null : l;
        });
        m.put("/editUserAddress", LevelApi::editAddress);
        m.put("/createScoreOrder", LevelApi::createOrder);
        m.put("/updateScoreOrder", r -> {
            JsonObject o = order(r);
            fillAddress(r, o);
            return null;
        });
        m.put("/alipay/getAlipayOrderSign", r -> {
            JsonObject p = payment(r, "alipay");
            JsonObject o = new JsonObject();
            String s = "out_trade_no=" + p.get("order_no").getAsString() + "&total_amount=" + p.get("amount").getAsString()
                    + "&subject=" + p.get("subject").getAsString();
            // The sign is a bare SHA-256 hex digest of the three fields, made with no key. Alipay
            // app-payment order strings are signed with the merchant's RSA private key and also
            // carry app_id, method and biz_content, so Alipay would not accept this string.
            o.addProperty("orderString", s + "&sign=" + hash(s));
            return o;
        });
        m.put("/weixin/getWeixinOrderSign", r -> {
            JsonObject p = payment(r, "weixin");
            JsonObject o = new JsonObject();
            String no = p.get("order_no").getAsString();
            // The partner id is fixed text, and prepay_id is derived locally rather than obtained
            // from a WeChat Pay unified order. The sign is a truncated SHA-256 of the JSON text
            // with no API key, whereas WeChat Pay signs the sorted key=value parameters with the
            // merchant's key.
            o.addProperty("partnerId", "stub-partner");
            o.addProperty("prepay_id", "wx" + hash("prepay/" + no).substring(0, 24));
            o.addProperty("nonce_str", hash("nonce/" + no + "/" + System.nanoTime()).substring(0, 32));
            o.addProperty("timeStamp", String.valueOf(Store.now()));
            o.addProperty("sign", hash(o.toString()).substring(0, 32).toUpperCase());
            return o;
        });
    }

    /** The payment platform's notify: the order turns paid and its buyer reaches the package's level. */
    static boolean paid(Store s, String orderNo) {
        JsonObject p = s.payments.get(orderNo);
        if (p == null || p.get("paid").getAsBoolean()) return false;
        p.addProperty("paid", true);
        User u = s.users.get(p.get("userId").getAsLong());
        for (JsonObject o : u.scoreOrders)
            if (o.get("order_no").getAsString().equals(orderNo)) o.addProperty("status", 1);
        u.level = Math.max(u.level, p.get("level").getAsInt());
        return true;
    }

    private static List<JsonObject> plans(Req r, int level) {
        return Store.filter(r.store.list("upgradePlans"), p -> p.get("level").getAsInt() == level);
    }

    private static JsonObject byId(List<JsonObject> l, int id, String missing) {
        for (JsonObject o : l) if (o.get("id").getAsInt() == id) return o;
        throw new Fail(404, missing);
    }

    private static Object editAddress(Req r) {
        User u = r.user();
        int id = r.num("id", 0);
        JsonObject a;
        if (id == 0) {
            a = new JsonObject();
            int max = 0;
            for (JsonObject o : u.addresses) max = Math.max(max, o.get("id").getAsInt());
            a.addProperty("id", max + 1);
            u.addresses.add(0, a);
        } else {
            a = byId(u.addresses, id, "地址不存在");
        }
        a.addProperty("username", r.need("username", "收货人"));
        a.addProperty("phone", r.need("phone", "手机号"));
        a.addProperty("address", r.need("address", "详细地址"));
        a.addProperty("province", r.num("province", 0));
        a.addProperty("city", r.num("city", 0));
        a.addProperty("area", r.num("area", 0));
        return null;
    }

    private static Object createOrder(Req r) {
        User u = r.user();
        JsonObject item = byId(r.store.list("scoreItems"), r.num("itemId", 0), "商品不存在");
        int num = Math.max(1, r.num("itemNum", 1));
        JsonObject o = new JsonObject();
        o.addProperty("order_no", "S" + Store.now() + String.format("%04d", r.store.nextOrderNo++));
        o.addProperty("itemId", item.get("id").getAsInt());
        o.addProperty("itemName", r.str("itemName") == null ? item.get("title").getAsString() : r.str("itemName"));
        o.addProperty("itemNum", num);
        o.addProperty("amount", Store.round(item.get("coupon_price").getAsDouble() * num));
        o.addProperty("status", 0);
        o.addProperty("create_time", Store.time(Store.now()));
        fillAddress(r, o);
        u.scoreOrders.add(o);
        JsonObject out = new JsonObject();
        out.add("order_no", o.get("order_no"));
        return out;
    }

    private static void fillAddress(Req r, JsonObject o) {
        for (String k : new String[]{"address", "mobile", "realname"})
            if (r.str(k) != null) o.addProperty(k, r.str(k));
    }

    private static JsonObject order(Req r) {
        String no = r.need("order_no", "订单号");
        for (JsonObject o : r.user().scoreOrders) if (o.get("order_no").getAsString().equals(no)) return o;
        throw new Fail(404, "订单不存在");
    }

    /** Records (or re-signs) an unpaid payment of a score order for the level package (or plan) id. */
    private static JsonObject payment(Req r, String channel) {
        User u = r.user();
        JsonObject order = order(r);
        List<JsonObject> packs = new ArrayList<>(r.store.list("upgradeInfos"));
        packs.addAll(r.store.list("upgradePlans"));
        JsonObject info = byId(packs, r.num("id", 0), "升级礼包不存在");
        if (order.get("status").getAsInt() == 1) throw new Fail(400, "订单已支付");
        JsonObject p = new JsonObject();
        p.add("order_no", order.get("order_no"));
        p.addProperty("userId", u.userId);
        p.addProperty("channel", channel);
        p.addProperty("amount", info.get("payAmount").getAsDouble());
        p.add("subject", info.get("name"));
        p.add("level", info.get("level"));
        p.addProperty("paid", false);
        r.store.payments.put(order.get("order_no").getAsString(), p);
        return p;
    }

    private static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

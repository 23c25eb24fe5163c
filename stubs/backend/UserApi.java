// Part of the stand-in for the app's own server: accounts (SMS codes, registration, login, WeChat and
// Alipay bindings, profile changes), fans, withdrawals and the shop authorisation callback.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Api;
import backend.BackendServer.Fail;
import backend.BackendServer.Raw;
import backend.BackendServer.Req;
import backend.Store.User;

final class UserApi {

    static void register(Map<String, Api> m) {
        m.put("/sendCode", UserApi::sendCode);
        m.put("/checkPhone", r -> {
            if (r.store.byPhone(r.need("phone", "手机号")) != null) throw new Fail(409, "该手机号已注册");
            return null;
        });
        m.put("/verifySmsCode", UserApi::verify);
        m.put("/registerByPhone", r -> register(r, false));
        m.put("/registerByWeixin", r -> register(r, true));
        m.put("/checkWeixinId", r -> {
            if (r.store.byOpenid(r.need("weixinId", "微信id")) == null) throw new Fail(404, "该微信未绑定");
            return null;
        });
        m.put("/loginBySmsCode", r -> {
            String phone = r.need("phone", "手机号");
            User u = r.store.byPhone(phone);
            if (u == null) throw new Fail(404, "该手机号未注册");
            r.store.useCode(phone, r.need("smsCode", "验证码"), 5);
            return login(r, u);
        });
        m.put("/loginByWeixin", r -> {
            User u = r.store.byOpenid(r.need("weixinOpenId", "微信id"));
            if (u == null) throw new Fail(404, "该微信未绑定");
            return login(r, u);
        });
        m.put("/checkIsLogin", r -> {
            r.user();
            return null;
        });
        m.put("/getUserInfo", r -> r.store.out(r.user()));
        m.put("/bindWeixin", UserApi::bindWeixin);
        m.put("/unBindWeixin", r -> {
            r.user().wxopenid = "";
            return null;
        });
        m.put("/getMyFans", UserApi::fans);
        m.put("/getNameByInvitecode", r -> {
            User u = r.store.byInvite(r.need("invitecode", "邀请码"));
            if (u == null) throw new Fail(404, "邀请码不存在");
            JsonObject o = new JsonObject();
            o.addProperty("mobile", mask(u.mobile));
            o.addProperty("headpic", u.userImg);
            o.addProperty("username", u.username);
            return o;
        });
        m.put("/bindAlipay", r -> {
            User u = r.user();
            String account = r.need("alipay_account", "支付宝账号");
            String name = r.need("realname", "真实姓名");
            String phone = r.str("phone") == null ? u.mobile : r.str("phone");
            if (!phone.equals(u.mobile)) throw new Fail(400, "请使用绑定的手机号验证");
            r.store.useCode(phone, r.need("smscode", "验证码"), 4);
            u.alipay_account = account;
            u.realname = name;
            return null;
        });
        m.put("/getUserMoneyInfo", UserApi::money);
        m.put("/updateUserName", r -> {
            r.user().username = r.need("username", "昵称");
            return null;
        });
        m.put("/updatePhone", r -> {
            User u = r.user();
            String phone = r.need("phone", "手机号");
            if (!u.oldPhoneVerified) throw new Fail(400, "请先验证原手机号");
            if (r.store.byPhone(phone) != null) throw new Fail(409, "该手机号已注册");
            r.store.useCode(phone, r.need("smsCode", "验证码"), 7);
            u.mobile = phone;
            u.oldPhoneVerified = false;
            return null;
        });
        m.put("/userDraw", r -> {
            User u = r.user();
            int money = r.num("money", 0);
            if (u.alipay_account == null || u.alipay_account.isEmpty()) throw new Fail(400, "请先绑定支付宝");
            if (money < 1) throw new Fail(400, "提现金额不正确");
            if (money > r.store.balance(u)) throw new Fail(400, "余额不足");
            JsonObject d = new JsonObject();
            d.addProperty("money", money);
            d.addProperty("status", 0);
            d.addProperty("create_time", Store.time(Store.now()));
            u.draws.add(d);
            return null;
        });
        m.put("/getUserDrawList", r -> {
            List<JsonObject> l = new ArrayList<>(r.user().draws);
            l.sort((a, b) -> b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
            return l;
        });
        m.put("/callback", UserApi::callback);
    }

    private static Object sendCode(Req r) {
        String phone = r.need("mobile", "手机号");
        int type = r.num("busType", 0);
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        User owner = r.store.byPhone(phone);
        switch (type) {
            case 1:
            case 7:
                if (owner != null) throw new Fail(409, "该手机号已注册");
                break;
            case 5:
                if (owner == null) throw new Fail(404, "该手机号未注册");
                break;
            case 4:
            case 6:
                if (!phone.equals(r.user().mobile)) throw new Fail(400, "请使用绑定的手机号");
                break;
            default:
                throw new Fail(400, "业务类型错误");
        }
        r.store.issueCode(phone, type);
        return null;
    }

    private static Object verify(Req r) {
        String phone = r.need("mobile", "手机号");
        int type = r.num("busType", 0);
        User u = type == 6 ? r.user() : null;
        if (u != null && !phone.equals(u.mobile)) throw new Fail(400, "手机号不一致");
        r.store.useCode(phone, r.need("smsCode", "验证码"), type);
        if (u != null) u.oldPhoneVerified = true;
        return null;
    }

    private static Object register(Req r, boolean wx) {
        Store s = r.store;
        String phone = r.need("phone", "手机号");
        if (s.byPhone(phone) != null) throw new Fail(409, "该手机号已注册");
        String invite = r.str("inviteCode");
        User parent = invite == null || invite.isEmpty() ? null : s.byInvite(invite);
        if (invite != null && !invite.isEmpty() && parent == null) throw new Fail(404, "邀请码不存在");
        String openid = wx ? r.need("wxopenid", "微信id") : null;
        if (wx && s.byOpenid(openid) != null) throw new Fail(409, "该微信已绑定其他账号");
        s.useCode(phone, r.need("smsCode", "验证码"), 1);
        User u = new User();
        u.userId = s.nextUserId++;
        u.mobile = phone;
        u.invitecode = s.newInviteCode();
        u.username = wx && r.str("wxnickname") != null ? r.str("wxnickname") : "用户" + phone.substring(phone.length() - 4);
        u.userImg = wx && r.str("wxheadpic") != null ? r.str("wxheadpic") : s.url + "/img/avatar/" + u.userId + ".png";
        u.wxopenid = openid;
        u.token = r.str("token");
        u.relation_id = "0";
        u.parentId = parent == null ? 0 : parent.userId;
        u.regAt = Store.now();
        s.users.put(u.userId, u);
        JsonObject rewards = s.seed.getAsJsonObject("rewards");
        if (parent != null) {
            s.income(parent, 1, rewards.get("invite").getAsDouble(), u, u.regAt, null);
            s.income(u, 2, rewards.get("register").getAsDouble(), u, u.regAt, null);
        }
        return s.out(u);
    }

    private static Object login(Req r, User u) {
        String token = r.str("mac_token");
        if (token != null) u.token = token;
        return r.store.out(u);
    }

    private static Object bindWeixin(Req r) {
        User u = r.user();
        String openid = r.need("wxopenid", "微信id");
        User other = r.store.byOpenid(openid);
        if (other != null && other != u) throw new Fail(409, "该微信已绑定其他账号");
        u.wxopenid = openid;
        if (r.str("wxnickname") != null && !r.str("wxnickname").isEmpty()) u.username = r.str("wxnickname");
        if (r.str("wxheadpic") != null && !r.str("wxheadpic").isEmpty()) u.userImg = r.str("wxheadpic");
        return null;
    }

    /** Direct fans, then the fans of those, each naming the one who invited them. */
    private static Object fans(Req r) {
        User me = r.user();
        List<JsonObject> out = new ArrayList<>();
        List<User> direct = r.store.fans(me);
        List<User> all = new ArrayList<>(direct);
        for (User f : direct) all.addAll(r.store.fans(f));
        for (User f : all) {
            User p = r.store.users.get(f.parentId);
            JsonObject o = new JsonObject();
            o.addProperty("username", f.username);
            o.addProperty("regTime", Store.time(f.regAt));
            o.addProperty("phone", mask(f.mobile));
            o.addProperty("invite_count", r.store.fans(f).size());
            o.addProperty("parent_username", p == null ? "" : p.username);
            o.addProperty("level", p == me ? 1 : 2);
            o.addProperty("headpic", f.userImg);
            o.addProperty("relationId", f.relation_id == null ? "0" : f.relation_id);
            o.addProperty("user_level", f.level);
            out.add(o);
        }
        return out;
    }

    /** Earnings of today, this month and last month: expected (paid or settled) and settled. */
    private static Object money(Req r) {
        User u = r.user();
        double[] v = new double[5];
        for (JsonObject i : u.incomes) {
            long at = i.get("at").getAsLong();
            int st = i.get("status").getAsInt();
            double m = i.get("money").getAsDouble();
            if (st == 2) continue;
            if (Store.inPeriod(at, 0)) v[0] += m;
            if (Store.inPeriod(at, 1)) {
                v[1] += m;
                if (st == 1) v[2] += m;
            }
            if (Store.inPeriod(at, 2)) {
                v[3] += m;
                if (st == 1) v[4] += m;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("todayMoney", Store.round(v[0]));
        o.addProperty("monthExpectMoney", Store.round(v[1]));
        o.addProperty("monthCloseMoney", Store.round(v[2]));
        o.addProperty("lastMonthExpectMoney", Store.round(v[3]));
        o.addProperty("lastMonthCloseMoney", Store.round(v[4]));
        return o;
    }

    /** The shop's OAuth redirect: state names the user, who gets a relation id (kept on a repeat). */
    private static Object callback(Req r) {
        String code = r.query.get("code");
        User u = null;
        try {
            u = r.store.users.get(Long.parseLong(r.query.get("state")));
        } catch (RuntimeException ignored) {
        }
        JsonObject env = new JsonObject();
        JsonObject msg = new JsonObject();
        if (code == null || code.isEmpty()) {
            msg.addProperty("code", 400);
            msg.addProperty("message", "授权码为空");
        } else if (u == null) {
            msg.addProperty("code", 404);
            msg.addProperty("message", "用户不存在");
        } else {
            // The authorisation code is only checked for being non-empty and is never redeemed
            // with the shop, unlike an OAuth authorisation-code flow, where the server exchanges
            // it with the provider; the relation id comes from a local counter instead.
            if (u.relation_id == null || !u.relation_id.matches("[1-9]\\d*"))
                u.relation_id = String.valueOf(r.store.nextRelationId++);
            msg.addProperty("code", 200);
            msg.addProperty("message", "授权成功");
        }
        env.add("resMsg", msg);
        return Raw.json(env);
    }

    static String mask(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }
}

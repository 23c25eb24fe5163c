// Part of the stand-in for the app's own server: goods, categories, search, hot keys, menus, ads, the
// ticker, brands, share posts, posters, version and start-up ads, all read from the seed and filtered,
// sorted and paged per request; also the shop platform's search-suggest and detail-description calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.Api;
import backend.BackendServer.Fail;
import backend.BackendServer.Raw;
import backend.BackendServer.Req;

final class GoodsApi {

    static void register(Map<String, Api> m) {
        m.put("/getItems", r -> {
            int cate = r.num("cate_id", 0);
            List<JsonObject> l = Store.filter(local(r), g -> cate == 0 || inCate(g, cate));
            int size = r.num("pageSize", 20);
            return paged(r, l, r.str("sort"), r.num("pageIndex", 1), size > 0 ? size : 20);
        });
        m.put("/getHotItems", r -> {
            boolean hot = r.num("is_hot", 1) == 1;
            return paged(r, Store.filter(local(r), g -> !hot || g.get("is_hot").getAsInt() == 1), r.str("sort"), r.num("pageIndex", 1), 20);
        });
        m.put("/getItemDetail", r -> r.store.item(find(r, "商品不存在"), r.optUser()));
        m.put("/FindItemsById", r -> r.store.item(find(r, "没有找到该商品"), r.optUser()));
        m.put("/getItemCate", GoodsApi::cates);
        m.put("/getItemCate_v2", GoodsApi::cates);
        m.put("/getRecommendItems", r -> {
            JsonObject g = find(r, "商品不存在");
            List<JsonObject> l = Store.filter(local(r), o -> o != g && o.get("cate_id").equals(g.get("cate_id")));
            Store.sort(l, "volume desc");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Store.page(l, 1, 10)) out.add(r.store.item(o, r.optUser()));
            return out;
        });
        m.put("/getItemShareUrlAndToken", r -> {
            JsonObject g = r.store.item(find(r, "商品不存在"), r.optUser());
            JsonObject o = new JsonObject();
            o.add("token", g.get("token"));
            o.add("click_url", g.get("click_url"));
            return o;
        });
        m.put("/UpdateItemsById", r -> {
            find(r, "商品不存在").addProperty("desc", r.need("desc", "详情图"));
            return null;
        });
        m.put("/searchItems", GoodsApi::search);
        m.put("/searchItems_v2", GoodsApi::search);
        m.put("/getKeys", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : r.store.seed.getAsJsonArray("hotKeys")) {
                JsonObject o = new JsonObject();
                o.add("word", e);
                out.add(o);
            }
            return out;
        });
        m.put("/sug", GoodsApi::suggest);
        m.put("/getAppMenu", r -> {
            int type = r.num("menu_type", 1);
            return Store.filter(r.store.list("menus"), o -> o.get("menu_type").getAsInt() == type);
        });
        m.put("/getMenuCateList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : menuCates(r)) {
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("name", c.get("name"));
                out.add(o);
            }
            return out;
        });
        m.put("/getMenuItemsList", r -> {
            List<JsonObject> cates = menuCates(r);
            int cate = r.num("cate_id", 0);
            List<JsonObject> l = Store.filter(local(r), g -> {
                for (JsonObject c : cates)
                    if (inCate(g, c.get("id").getAsInt()) && (cate == 0 || inCate(g, cate))) return true;
                return false;
            });
            return paged(r, l, r.str("sort"), r.num("pageno", 1), 20).getAsJsonArray("results");
        });
        m.put("/getAdList", r -> {
            String board = r.need("adboard_name", "广告位");
            return Store.filter(r.store.list("ads"), o -> o.get("board").getAsString().equals(board));
        });
        m.put("/getRealTimeInfo", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : r.store.list("ticker")) {
                JsonObject o = new JsonObject();
                o.add("name", t.get("name"));
                o.add("money", t.get("money"));
                o.addProperty("create_time", Store.now() - t.get("minutes_ago").getAsLong() * 60);
                out.add(o);
            }
            return out;
        });
        m.put("/getTopBrandList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : Store.filter(r.store.list("brands"), b -> b.get("top").getAsBoolean())) {
                JsonObject o = new JsonObject();
                o.add("brand_id", b.get("brand_id"));
                o.add("logo", b.get("logo"));
                o.add("title", b.get("title"));
                out.add(o);
            }
            return out;
        });
        m.put("/getHotBrandList", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> hot = Store.filter(r.store.list("brands"), b -> b.get("hot").getAsBoolean());
            for (JsonObject b : Store.page(hot, r.num("pageIndex", 1), 10)) out.add(brand(r, b, null, 1, 20));
            return out;
        });
        m.put("/getBrandInfoById", r -> {
            int id = r.num("brand_id", 0);
            for (JsonObject b : r.store.list("brands"))
                if (b.get("brand_id").getAsInt() == id) return brand(r, b, r.str("sort"), r.num("pageIndex", 1), 20);
            throw new Fail(404, "品牌不存在");
        });
        m.put("/getCircleList", r -> {
            int type = r.num("type_Id", 0);
            List<JsonObject> l = Store.filter(r.store.list("circle"), o -> o.get("type_Id").getAsInt() == type);
            l.sort(Comparator.comparingLong(o -> o.get("minutes_ago").getAsLong()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : Store.page(l, r.num("pageIndex", 1), 10)) {
                JsonObject o = p.deepCopy();
                o.addProperty("create_time", Store.time(r.store.ago(p)));
                JsonObject g = p.has("num_iid") ? r.store.goodsById.get(p.get("num_iid").getAsString()) : null;
                if (g != null) o.add("commission_fee", g.get("commission_fee"));
                out.add(o);
            }
            return out;
        });
        m.put("/getPosterList", r -> r.store.list("posters"));
        m.put("/getAppVersionInfo", r -> {
            JsonObject v = r.store.seed.getAsJsonObject("version");
            String platform = r.str("version") == null ? "az" : r.str("version");
            if (!v.has(platform)) throw new Fail(404, "暂无该平台的版本信息");
            return v.get(platform);
        });
        m.put("/getAppStartUpAd", r -> r.store.seed.get("startAd"));
        m.put("/getAppLayerPic", r -> r.store.seed.get("layerAd"));
    }

    private static List<JsonObject> local(Req r) {
        return Store.filter(r.store.goods, g -> g.get("local").getAsBoolean());
    }

    private static boolean inCate(JsonObject g, int cate) {
        return g.get("cate_id").getAsInt() == cate || g.get("sub_id").getAsInt() == cate;
    }

    private static JsonObject find(Req r, String missing) {
        JsonObject g = r.store.goodsById.get(r.need("num_iid", "商品id"));
        if (g == null) throw new Fail(404, missing);
        return g;
    }

    /** Sorts a copy, takes one page and wraps it as {resultsCount, results}. */
    private static JsonObject paged(Req r, List<JsonObject> l, String sort, int page, int size) {
        List<JsonObject> sorted = new ArrayList<>(l);
        Store.sort(sorted, sort);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Store.page(sorted, page, size)) out.add(r.store.item(g, r.optUser()));
        return Store.results(l.size(), out);
    }

    /** parentid 0: the top categories; otherwise that category's sub-categories. */
    private static Object cates(Req r) {
        int parent = r.num("parentid", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.list("categories")) {
            if (parent == 0) out.add(cate(c, 0));
            else if (c.get("id").getAsInt() == parent)
                for (JsonObject s : Store.list(c, "subs")) out.add(cate(s, parent));
        }
        return Store.results(out.size(), out);
    }

    private static JsonObject cate(JsonObject c, int pid) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("name", c.get("name"));
        o.add("cateimg", c.get("cateimg"));
        o.addProperty("pid", pid);
        o.addProperty("status", true);
        return o;
    }

    /** A menu of type category: its one category's sub-categories, or its several categories. */
    private static List<JsonObject> menuCates(Req r) {
        int id = r.num("menu_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject menu : r.store.list("menus")) {
            if (menu.get("id").getAsInt() != id || !menu.has("cate_ids")) continue;
            JsonArray ids = menu.getAsJsonArray("cate_ids");
            for (JsonObject c : r.store.list("categories"))
                for (JsonElement cid : ids)
                    if (c.get("id").equals(cid)) {
                        if (ids.size() == 1) out.addAll(Store.list(c, "subs"));
                        else out.add(c);
                    }
        }
        return out;
    }

    private static String hay(Req r, JsonObject g) {
        StringBuilder sb = new StringBuilder();
        sb.append(g.get("title").getAsString()).append(' ').append(g.get("s_title").getAsString()).append(' ').append(g.get("nick").getAsString());
        for (JsonObject c : r.store.list("categories")) {
            if (c.get("id").equals(g.get("cate_id"))) sb.append(' ').append(c.get("name").getAsString());
            for (JsonObject s : Store.list(c, "subs"))
                if (s.get("id").equals(g.get("sub_id"))) sb.append(' ').append(s.get("name").getAsString());
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    private static boolean matches(Req r, JsonObject g, String q) {
        String h = hay(r, g);
        for (String term : q.toLowerCase(Locale.ROOT).trim().split("\\s+"))
            if (!h.contains(term)) return false;
        return true;
    }

    /** search_type 0 = the local catalogue, 1 = whole web; parentid narrows to a category. */
    private static Object search(Req r) {
        String q = r.str("content") == null ? "" : r.str("content");
        int parent = r.num("parentid", 0);
        boolean whole = r.num("search_type", 0) == 1, coupon = r.bool("hasCoupon");
        List<JsonObject> l = Store.filter(whole ? r.store.goods : local(r), g ->
                (parent == 0 || inCate(g, parent))
                        && (!coupon || (g.get("isCoupon").getAsInt() == 0 && !"0".equals(g.get("quan").getAsString())))
                        && matches(r, g, q));
        return paged(r, l, r.str("sort"), r.num("pageIndex", 1), 20);
    }

    /** The suggest host's reply: {"result":[[word, count]...]}, words that contain q. */
    private static Object suggest(Req r) {
        String q = r.query.get("q") == null ? "" : r.query.get("q").trim();
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement e : r.store.seed.getAsJsonArray("hotKeys")) words.add(e.getAsString());
        for (JsonObject c : r.store.list("categories")) {
            words.add(c.get("name").getAsString());
            for (JsonObject s : Store.list(c, "subs")) words.add(s.get("name").getAsString());
        }
        for (JsonObject g : r.store.goods) words.add(g.get("s_title").getAsString());
        JsonArray result = new JsonArray();
        for (String w : words) {
            if (q.isEmpty() || result.size() >= 10 || !w.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) continue;
            int n = Store.filter(r.store.goods, g -> matches(r, g, w)).size();
            JsonArray row = new JsonArray();
            row.add(w);
            row.add(String.valueOf(n));
            result.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("result", result);
        return Raw.json(o);
    }

    /**
     * The detail-description host's reply for data={"id":..}: one "<img>//img...</img>" page per
     * stored description picture. The app prefixes "http:", so "//img@host/..." reaches this server.
     */
    static Object detailDesc(Req r) {
        JsonObject data = new JsonObject(), content = new JsonObject();
        JsonArray pages = new JsonArray();
        try {
            String id = JsonParser.parseString(r.query.get("data")).getAsJsonObject().get("id").getAsString();
            JsonObject g = r.store.goodsById.get(id);
            int n = g == null || !g.has("desc_pages") ? 0 : g.get("desc_pages").getAsInt();
            for (int i = 1; i <= n; i++)
                pages.add("<img>//img@" + r.store.url.substring("http://".length()) + "/img/desc/" + id + "_" + i + ".png</img>");
        } catch (RuntimeException ignored) {
        }
        if (pages.size() > 0) {
            content.add("pages", pages);
            data.add("wdescContent", content);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Raw.json(o);
    }

    /** Plain H5 pages that menus, ads and the version's download link point at. */
    static Object page(Req r) {
        JsonObject pages = r.store.seed.getAsJsonObject("pages");
        String name = r.path.substring("/page/".length());
        if (!pages.has(name)) return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        return new Raw(200, "text/html; charset=utf-8", pages.get(name).getAsString().getBytes(StandardCharsets.UTF_8));
    }

    /** The installer a version's update_url names: 256 KB of bytes made from its path; other names 404. */
    static Object apk(Req r) {
        boolean named = false;
        for (Map.Entry<String, JsonElement> v : r.store.seed.getAsJsonObject("version").entrySet())
            named |= v.getValue().getAsJsonObject().get("update_url").getAsString().endsWith(r.path);
        if (!named) return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        byte[] body = new byte[256 * 1024];
        new java.util.Random(r.path.hashCode()).nextBytes(body);
        return new Raw(200, "application/vnd.android.package-archive", body);
    }

    private static JsonObject brand(Req r, JsonObject b, String sort, int page, int size) {
        int id = b.get("brand_id").getAsInt();
        List<JsonObject> items = Store.filter(local(r), g -> g.get("brand_id").getAsInt() == id);
        JsonObject o = new JsonObject();
        o.add("brand_id", b.get("brand_id"));
        o.add("logo", b.get("logo"));
        o.add("title", b.get("title"));
        o.add("desc", b.get("desc"));
        o.add("item_list", paged(r, items, sort, page, size).get("results"));
        return o;
    }
}

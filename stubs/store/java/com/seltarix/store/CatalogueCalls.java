// Part of the store server's stand-in (see StoreServer): the calls of one group of the app's jobs.
// Catalogue: categories, products, comments, freight estimate, DIY assembly, favourites, share.
package com.seltarix.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

class CatalogueCalls {
    static void register(StoreServer s) {
        Store st = s.store;

        // parentid alone: the direct children; isLastLevel: every last-level category under it
        s.on("CateItem/GetCategory", r -> {
            String parent = r.q("parentid") == null ? "0" : r.q("parentid");
            boolean leaves = "Y".equalsIgnoreCase(r.q("isLastLevel")) || "1".equals(r.q("isLastLevel")) || "true".equalsIgnoreCase(r.q("isLastLevel"));
            int max = r.i("RecordSize", Integer.MAX_VALUE);
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.objects(st.seedList("categories"))) {
                boolean in = leaves ? children(st, s(c, "productCategoryID")).isEmpty() && under(st, s(c, "productCategoryID"), parent)
                        : s(c, "parentID").equals(parent);
                if (in && out.size() < max) {
                    out.add(pick(c, "productCategoryID", "productCategoryName", "productCategoryPicture"));
                }
            }
            return out;
        });

        s.on("Product/GetProductList", r -> {
            JsonObject u = st.user(r);
            String key = r.q("keySearchs"), cate = r.q("Cateid"), ev = r.q("Ev");
            ev = ev == null ? "" : URLDecoder.decode(ev, "UTF-8"); // the app encodes it once more than the query does
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : Store.objects(st.seedList("products"))) {
                if ("Y".equals(s(p, "state")) && inCategory(st, p, cate) && matches(p, key) && filtered(st, p, ev)) {
                    list.add(p);
                }
            }
            String order = r.q("Order") == null ? "" : r.q("Order").toUpperCase();
            Comparator<JsonObject> cmp = order.equals("L1") ? Comparator.comparingDouble(p -> d(p, "sales"))
                    : order.equals("L2") ? Comparator.comparing(p -> s(p, "addTime")) : Comparator.comparingDouble(p -> d(p, "marketPrice"));
            list.sort("R2".equalsIgnoreCase(r.q("OrderMethod")) ? cmp.reversed() : cmp);
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(Store.array(list), r)) {
                JsonObject p = pick(e.getAsJsonObject(), "productID", "productName", "productSubName", "picture", "marketPrice");
                JsonObject f = u == null ? null : Store.find(Store.list(u, "favorites"), "productID", s(p, "productID"));
                p.addProperty("favoritesID", f == null ? "" : s(f, "favoritesID"));
                out.add(p);
            }
            return out;
        });

        s.on("Product/GetProductInfo", r -> {
            JsonObject p = Store.find(st.seedList("products"), "productID", r.q("ProductID"));
            if (p == null) {
                return "null";
            }
            JsonObject out = p.deepCopy();
            for (String k : new String[]{"images", "services", "comments", "extendValues", "specGroup", "spec", "sales"}) {
                out.remove(k);
            }
            out.addProperty("commentCount", list(p, "comments").size());
            return out;
        });

        s.on("Product/GetProductImg", r -> {
            JsonObject p = Store.find(st.seedList("products"), "productID", r.q("TProductID"));
            JsonArray out = new JsonArray();
            JsonArray images = p == null ? new JsonArray() : list(p, "images");
            for (int i = 0; i < images.size(); i++) {
                out.add(o("productPictureID", i + 1, "productID", p.get("productID"), "picturePath", images.get(i), "isDefault", i == 0 ? "Y" : "N"));
            }
            return out;
        });

        // the attribute groups of the category and its parents
        s.on("Product/GetProductExtend", r -> {
            JsonArray out = new JsonArray();
            for (String id = r.q("cateid"); id != null && !id.equals("0"); ) {
                JsonObject c = Store.find(st.seedList("categories"), "productCategoryID", id);
                if (c == null) {
                    break;
                }
                for (JsonObject x : Store.objects(list(c, "extends"))) {
                    out.add(pick(x, "extendID", "extendName", "showType", "taxis", "isShow", "isSearch", "productTypeID", "optionValue"));
                }
                id = s(c, "parentID");
            }
            return out;
        });

        s.on("Product/GetProductExtendValue", r -> {
            JsonObject x = extend(st, r.q("ExtendID"));
            JsonArray out = new JsonArray();
            for (JsonObject v : Store.objects(x == null ? new JsonArray() : list(x, "values"))) {
                JsonObject c = pick(v, "dictionaryID", "dictionaryName", "taxis");
                c.add("extendID", x.get("extendID"));
                out.add(c);
            }
            return out;
        });

        s.on("Product/GetProductLink", r -> {
            JsonArray out = new JsonArray();
            for (String id : split(r.q("ProductStr"))) {
                JsonObject p = Store.find(st.seedList("products"), "productID", id);
                if (p != null && "Y".equals(s(p, "state"))) {
                    out.add(pick(p, "productID", "productName", "picture", "marketPrice"));
                }
            }
            return out;
        });

        // comments of a product, newest first
        s.on("Product/GetVolumListPageApp", r -> {
            JsonObject p = Store.find(st.seedList("products"), "productID", r.q("VProductID"));
            List<JsonObject> c = Store.objects(p == null ? new JsonArray() : list(p, "comments"));
            c.sort(Comparator.comparing((JsonObject x) -> s(x, "addTime")).reversed());
            return o("totalNum", c.size(), "result", Store.page(Store.array(c), r));
        });

        s.on("Product/GetProductService", r -> {
            JsonObject p = Store.find(st.seedList("products"), "productID", r.q("SProductID"));
            JsonArray out = new JsonArray();
            for (JsonObject v : Store.objects(p == null ? new JsonArray() : list(p, "services"))) {
                JsonObject x = v.deepCopy();
                x.add("productOtherServiceProductID", p.get("productID"));
                out.add(x);
            }
            return out;
        });

        // the products of one spec group; a product without a group is its own single spec
        s.on("Product/GetGuiGeByProductID", r -> {
            JsonObject p = Store.find(st.seedList("products"), "productID", r.q("GProductID"));
            JsonArray out = new JsonArray();
            if (p == null) {
                return out;
            }
            for (JsonObject q : Store.objects(st.seedList("products"))) {
                if (q == p || !s(p, "specGroup").isEmpty() && s(p, "specGroup").equals(s(q, "specGroup")) && "Y".equals(s(q, "state"))) {
                    String v = s(q, "spec").isEmpty() ? s(q, "productName") : s(q, "spec");
                    out.add(o("productid", q.get("productID"), "standandValue", v, "valueID", q.get("productID"), "taxis", out.size() + 1, "dictionaryID", (int) d(p, "specGroup")));
                }
            }
            return out;
        });

        // one row per category that holds products matching the keyword
        s.on("Product/SearchProductList2", r -> {
            String key = r.q("Searchkeyword");
            JsonArray rows = new JsonArray();
            if (key != null && !key.trim().isEmpty()) {
                for (JsonObject p : Store.objects(st.seedList("products"))) {
                    JsonObject c = Store.find(st.seedList("categories"), "productCategoryID", s(p, "productCategoryID"));
                    if ("Y".equals(s(p, "state")) && matches(p, key) && c != null && Store.find(rows, "productCategoryID", s(c, "productCategoryID")) == null) {
                        rows.add(o("keyword", key.trim(), "productCategoryID", c.get("productCategoryID"), "productCategoryName", c.get("productCategoryName")));
                    }
                }
            }
            return Store.paged(rows, r);
        });

        // freight estimate: price per ton and km, and the mileage, of the area or its nearest priced parent
        s.on("BigLogistics/GetAreaPrice", r -> {
            JsonObject lg = st.seed.has("logistics") ? st.seed.getAsJsonObject("logistics") : new JsonObject();
            for (String id : areaChain(st, r.q("AreaID"))) {
                JsonObject a = Store.find(list(lg, "areaPrices"), "areaID", id);
                if (a != null) {
                    return o("price", d(a, "price"), "mileage", d(a, "mileage"), "rcode", true);
                }
            }
            return o("price", 0, "mileage", 0, "rcode", false);
        });

        s.on("BigLogistics/GetChildType", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : Store.objects(list(logistics(st), "types"))) {
                if (s(t, "parentID").equals(r.q("ParentID") == null ? "0" : r.q("ParentID"))) {
                    out.add(pick(t, "categoryID", "categoryName", "select1"));
                }
            }
            return out;
        });

        // a last-level goods type: its weight (titleM, tons) and the picks that lead to it, "x货物-钢管,k规格-DN20"
        s.on("BigLogistics/GetItem", r -> {
            JsonArray types = list(logistics(st), "types");
            JsonObject t = Store.find(types, "categoryID", r.q("CID"));
            if (t == null || !t.has("titleM")) {
                return o("rcode", false);
            }
            List<String> level = new ArrayList<>(), names = new ArrayList<>();
            for (JsonObject x = t; x != null; x = Store.find(types, "categoryID", s(x, "parentID"))) {
                level.add(0, s(x, "select1") + "-" + s(x, "categoryName"));
                names.add(0, s(x, "categoryName"));
            }
            if (level.size() < 2) {
                return o("rcode", false);
            }
            return o("title", String.join(" ", names), "rcode", true, "level", String.join(",", level), "titleM", s(t, "titleM"));
        });

        s.on("BigLogistics/GetCityInfo", r -> {
            JsonObject a = Store.find(st.seedList("areas"), "cityID", r.q("CityID"));
            return a == null ? "null" : pick(a, "cityID", "cityName", "parentID");
        });

        s.on("diy/GetDiyType", r -> list(diy(st), "types"));

        s.on("diy/GetDiyTypeParameter", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : Store.objects(list(diy(st), "parameters"))) {
                if (s(p, "nodeid").equals(r.q("NodeID")) && s(p, "parentID").equals(r.q("ParentID") == null ? "0" : r.q("ParentID"))) {
                    out.add(pick(p, "categoryID", "categoryName", "parameterName", "cateLevel", "initPoint", "initPrice", "initDate", "select3"));
                }
            }
            return out;
        });

        // the parts of one accessory type that fit the chosen last-level parameter
        s.on("diy/GetDiyTypeAccessories", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : Store.objects(list(diy(st), "accessories"))) {
                if (fits(a, r.q("CategoryID"), r.q("AccessoriesTypeID"))) {
                    out.add(pick(a, "itemID", "title", "summary", "picture", "price", "point", "delivery"));
                }
            }
            return out;
        });

        // an assembled item into the cart: the price is the type's, the last parameter's and the parts'
        s.on("diy/AddCar", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonObject d = diy(st), type = Store.find(list(d, "types"), "nodeid", r.q("NodeID"));
            int num = r.i("Number", 0);
            if (type == null || num < 1) {
                return Store.code(0, "请选择要组装的商品");
            }
            String parent = "0";
            List<String> names = new ArrayList<>();
            JsonObject last = null;
            for (String id : r.all("Paramater")) {
                last = Store.find(list(d, "parameters"), "categoryID", id);
                if (last == null || !s(last, "nodeid").equals(s(type, "nodeid")) || !s(last, "parentID").equals(parent)) {
                    return Store.code(0, "参数不正确");
                }
                parent = id;
                names.add(s(last, "categoryName"));
            }
            if (last == null || Store.find(list(d, "parameters"), "parentID", parent) != null || r.all("Accessories").isEmpty()) {
                return Store.code(0, "请选择产品参数或配件");
            }
            double price = d(type, "price") + d(last, "initPrice");
            int days = Math.max((int) d(type, "delivery"), (int) d(last, "initDate"));
            List<String> types = new ArrayList<>();
            for (String id : r.all("Accessories")) {
                JsonObject a = Store.find(list(d, "accessories"), "itemID", id);
                if (a == null || !fits(a, parent, s(a, "typeID")) || Store.find(list(type, "accessories"), "id", s(a, "typeID")) == null || types.contains(s(a, "typeID"))) {
                    return Store.code(0, "配件不正确");
                }
                types.add(s(a, "typeID"));
                price += d(a, "price");
                days = Math.max(days, (int) d(a, "delivery"));
                names.add(s(a, "title"));
            }
            JsonObject line = OrderCalls.cartLine(st, "", s(type, "nodename") + " " + String.join(" ", names), "DIY产品", s(type, "picture"), price, num, "供货期" + days + "天");
            line.addProperty("productid", s(line, "carid"));
            Store.list(u, "cart").add(line);
            return Store.ok("" + Store.list(u, "cart").size());
        });

        s.on("shopcar/AddShopCar", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonObject line = OrderCalls.addToCart(st, u, r.q("pid"), r.q("sid"), r.i("num", 0));
            return line == null ? Store.code(0, "添加购物车失败") : Store.ok("" + Store.list(u, "cart").size());
        });

        s.on("UserInfo/GetUserFavorites", r -> {
            JsonObject u = st.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject f : Store.objects(u == null ? new JsonArray() : Store.list(u, "favorites"))) {
                JsonObject p = Store.find(st.seedList("products"), "productID", s(f, "productID"));
                if (p != null) {
                    JsonObject x = pick(p, "productID", "productName", "picture", "marketPrice");
                    x.add("favoritesID", f.get("favoritesID"));
                    out.add(x);
                }
            }
            return o("result", Store.page(out, r));
        });

        s.on("UserInfo/GetUserfavoritesState", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonObject f = Store.find(Store.list(u, "favorites"), "productID", r.q("ProductID"));
            return f == null ? Store.code(200, "N", "") : Store.code(200, "Y", s(f, "favoritesID"));
        });

        s.on("UserInfo/DeleteUserFavorites", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            List<String> ids = split(r.q("ids"));
            int n = 0;
            for (Iterator<JsonElement> it = Store.list(u, "favorites").iterator(); it.hasNext(); ) {
                if (ids.contains(s(it.next().getAsJsonObject(), "favoritesID"))) {
                    it.remove();
                    n++;
                }
            }
            return n > 0 ? Store.ok() : Store.code(0, "没有这条关注");
        });

        // share text of a product ("product") or of the shop ("index")
        s.on("Share", r -> {
            String link = s.base + "m/share?shareType=" + r.q("shareType") + "&userId=" + (r.q("userId") == null ? "" : r.q("userId"));
            if ("product".equals(r.q("shareType"))) {
                JsonObject p = Store.find(st.seedList("products"), "productID", r.q("productId"));
                if (p == null) {
                    return "null";
                }
                return o("title", s(p, "productName"), "description", s(p, "productSubName") + " ￥" + s(p, "marketPrice"),
                        "icon", s.base + "www/upload/images/" + s(p, "picture"), "link", link + "&productId=" + s(p, "productID"));
            }
            return o("title", "商城", "description", st.seedList("products").size() + "件商品在售", "icon", "", "link", link);
        });
    }

    // --- catalogue helpers ---

    static List<String> children(Store st, String id) {
        List<String> out = new ArrayList<>();
        for (JsonObject c : Store.objects(st.seedList("categories"))) {
            if (s(c, "parentID").equals(id)) {
                out.add(s(c, "productCategoryID"));
            }
        }
        return out;
    }

    /** Whether category id is the parent or lies below it ("0": everything). */
    static boolean under(Store st, String id, String parent) {
        for (String c = id; c != null && !c.isEmpty(); ) {
            if (c.equals(parent)) {
                return true;
            }
            JsonObject o = Store.find(st.seedList("categories"), "productCategoryID", c);
            c = o == null ? null : s(o, "parentID");
        }
        return "0".equals(parent);
    }

    static boolean inCategory(Store st, JsonObject p, String cate) {
        return cate == null || cate.isEmpty() || cate.equals("null") || cate.equals("0") || under(st, s(p, "productCategoryID"), cate);
    }

    static boolean matches(JsonObject p, String key) {
        if (key == null || key.trim().isEmpty()) {
            return true;
        }
        String k = key.trim().toLowerCase(Locale.ROOT);
        for (String f : new String[]{"productName", "productSubName", "productCode", "keyWord", "productKeyWord"}) {
            if (s(p, f).toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** The attribute filter "extendID_v1,v2@extendID_v3": each group needs one of its values (id or name). */
    static boolean filtered(Store st, JsonObject p, String ev) {
        for (String group : ev.split("@")) {
            int cut = group.indexOf('_');
            if (cut < 0) {
                continue;
            }
            JsonObject x = extend(st, group.substring(0, cut));
            boolean any = false;
            for (String v : group.substring(cut + 1).split(",")) {
                for (JsonObject val : Store.objects(x == null ? new JsonArray() : list(x, "values"))) {
                    if ((s(val, "dictionaryID").equals(v) || s(val, "dictionaryName").equals(v)) && has(list(p, "extendValues"), s(val, "dictionaryID"))) {
                        any = true;
                    }
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    static JsonObject extend(Store st, String id) {
        for (JsonObject c : Store.objects(st.seedList("categories"))) {
            JsonObject x = Store.find(list(c, "extends"), "extendID", id);
            if (x != null) {
                return x;
            }
        }
        return null;
    }

    static boolean fits(JsonObject accessory, String parameter, String type) {
        return s(accessory, "typeID").equals(type) && (!accessory.has("parameters") || has(list(accessory, "parameters"), parameter));
    }

    /** The area and its parents, nearest first, from the seed areas (cityID, parentID). */
    static List<String> areaChain(Store st, String id) {
        List<String> out = new ArrayList<>();
        for (JsonObject a = Store.find(st.seedList("areas"), "cityID", id); a != null && out.size() < 8; a = Store.find(st.seedList("areas"), "cityID", s(a, "parentID"))) {
            out.add(s(a, "cityID"));
        }
        if (out.isEmpty() && id != null) {
            out.add(id);
        }
        return out;
    }

    static JsonObject logistics(Store st) {
        return st.seed.has("logistics") ? st.seed.getAsJsonObject("logistics") : new JsonObject();
    }

    static JsonObject diy(Store st) {
        return st.seed.has("diy") ? st.seed.getAsJsonObject("diy") : new JsonObject();
    }

    // --- JSON helpers shared with OrderCalls ---

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (src.has(f)) {
                o.add(f, src.get(f));
            }
        }
        return o;
    }

    static String s(JsonObject o, String f) {
        return o != null && o.has(f) && o.get(f).isJsonPrimitive() ? o.get(f).getAsString() : "";
    }

    static double d(JsonObject o, String f) {
        return number(s(o, f));
    }

    static double number(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static JsonArray list(JsonObject o, String f) {
        return o.has(f) && o.get(f).isJsonArray() ? o.getAsJsonArray(f) : new JsonArray();
    }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}

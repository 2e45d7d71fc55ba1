// Part of the store server's stand-in (see StoreServer): the calls of one group of the app's jobs.
package com.seltarix.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.seltarix.store.AccountCalls.empty;
import static com.seltarix.store.AccountCalls.num;
import static com.seltarix.store.AccountCalls.str;

/** Content: banners, node pages, news and documents with their downloads, online service, inquiries. */
class ContentCalls {
    /** The group of the document categories (HomeFragment, MyDataActivity). */
    static final String DOCS = "资料下载专区";
    static final int PENDING = 8, REPLIED = 9, CANCELLED = 10;

    static void register(StoreServer s) {
        Store st = s.store;
        JsonArray nodes = st.seedList("nodes");

        s.on("CateItem/GetIndexBanner", r -> items(Store.find(nodes, "nodeIndexName", "首页轮播")));
        s.on("CateItem/GetNodeInfo", r -> categories(nodes, r.q("NodeGroupName")));
        s.on("CateItem/GetNodeInfoByIndexName", r -> {
            JsonObject n = Store.find(nodes, "nodeIndexName", r.q("NodeIndexName"));
            if (n == null) {
                return "null";
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"nodeName", "nodeIndexName", "summary", "addTime"}) {
                o.add(f, n.get(f));
            }
            return o;
        });
        s.on("CateItem/GetPageItemInfoByNodeID", r -> Store.page(items(Store.find(nodes, "nodeID", r.q("PNodeID"))), r));
        s.on("CateItem/GetItemInfoByNodeID", r -> items(Store.find(nodes, "nodeID", r.q("nodeid"))));
        s.on("CateItem/GetItemInfo", r -> one(nodes, r.q("ItemID")));
        // "cateitem" (getcateitem: a page of a node's items) and "CateItem" (getAppversion: one item) share the path
        s.on("CateItem", r -> r.q("PNodeID") != null
                ? Store.page(items(Store.find(nodes, "nodeID", r.q("PNodeID"))), r) : one(nodes, r.q("ItemID")));

        s.on("downloadfile", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonObject doc = null, category = null;
            for (JsonElement n : nodes) {
                JsonObject found = Store.find(n.getAsJsonObject().getAsJsonArray("items"), "itemID", r.q("docId"));
                if (found != null && found.has("accessory")) {
                    doc = found;
                    category = n.getAsJsonObject();
                }
            }
            if (doc == null || st.file("upload/accessory/" + str(doc, "accessory")) == null) {
                return Store.code(404, "文件不存在");
            }
            JsonArray docs = Store.list(u, "docs");
            if (Store.find(docs, "input3", str(doc, "itemID")) == null) {
                double points = num(doc, "input1");
                if (points > num(u, "integral")) {
                    return Store.code(300, "积分不足，需要" + UserCalls.plain(points) + "积分");
                }
                if (points > 0) {
                    u.addProperty("integral", num(u, "integral") - points);
                    JsonObject p = new JsonObject();
                    p.addProperty("pointType", "资料下载");
                    p.addProperty("consumerType", "Pay");
                    p.addProperty("note", "下载资料：" + str(doc, "title"));
                    p.addProperty("addTime", AccountCalls.now());
                    p.addProperty("amount", points);
                    Store.list(u, "pointsLog").add(p);
                }
                JsonObject d = new JsonObject();
                d.add("title", doc.get("title"));
                d.addProperty("addTime", AccountCalls.now());
                d.add("input1", category.get("nodeName"));
                d.addProperty("input2", UserCalls.plain(points));
                d.addProperty("input3", str(doc, "itemID"));
                docs.add(d);
            }
            doc.addProperty("hitNum", (int) num(doc, "hitNum") + 1);
            return Store.ok(str(doc, "accessory"));
        });
        s.on("UserInfo/GetUserDocCategory", r -> st.user(r) == null ? Store.noLogin() : categories(nodes, DOCS));
        s.on("UserInfo/GetUserDownDocList", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            String category = r.q("CateGoryName");
            JsonArray out = new JsonArray();
            List<JsonObject> docs = Store.objects(Store.list(u, "docs"));
            for (int i = docs.size() - 1; i >= 0; i--) {
                if (empty(category) || category.equals(str(docs.get(i), "input1"))) {
                    out.add(docs.get(i));
                }
            }
            return Store.page(out, r);
        });

        s.on("OnlineService/AddService", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            if (empty(r.q("Content")) || empty(r.q("ServiceType"))) {
                return Store.code(400, "请填写咨询内容");
            }
            JsonObject v = new JsonObject();
            v.addProperty("serviceID", st.nextId());
            v.addProperty("serverType", r.q("ServiceType"));
            v.addProperty("content", r.q("Content"));
            v.addProperty("addTime", AccountCalls.now());
            v.addProperty("orderNo", r.q("orderNo"));
            v.addProperty("productNo", r.q("productNo"));
            v.add("review", new JsonArray());
            Store.list(u, "services").add(v);
            return Store.ok(v.get("serviceID"));
        });
        s.on("OnlineService/AddReview", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonObject v = Store.find(Store.list(u, "services"), "serviceID", r.q("ServiceID"));
            if (v == null) {
                return Store.code(404, "咨询不存在");
            }
            if (empty(r.q("Content"))) {
                return Store.code(400, "请填写回复内容");
            }
            JsonObject review = new JsonObject();
            review.add("userName", u.get("userName"));
            review.addProperty("content", r.q("Content"));
            review.addProperty("addTime", AccountCalls.now());
            Store.list(v, "review").add(review);
            return Store.ok();
        });
        s.on("OnlineService/GetUserServiceList", r -> {
            JsonObject u = st.user(r);
            return u == null ? Store.noLogin() : Store.paged(newestFirst(Store.list(u, "services")), r);
        });

        s.on("Inquiry/GetSubInquiryTypeList", r -> st.seedList("inquiryTypes"));
        s.on("Inquiry/GetSubInquiryList", r -> {
            JsonObject u = st.user(r);
            return u == null ? Store.noLogin() : ofType(u, r.q("iType"));
        });
        s.on("Inquiry/Count", r -> {
            JsonObject u = st.user(r);
            return u == null ? Store.noLogin() : Store.ok(ofType(u, r.q("iType")).size());
        });
        s.on("Inquiry/SubInquiry", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            List<String> photos = r.all("ArrayPhoto"), voices = r.all("ArrayVideo");
            photos.removeIf(AccountCalls::empty);
            voices.removeIf(AccountCalls::empty);
            if (empty(r.q("Content")) && photos.isEmpty() && voices.isEmpty()) {
                return Store.code(400, "文字、图片、录音请至少填写一种");
            }
            List<String> paths = new ArrayList<>(photos);
            paths.addAll(voices);
            for (String p : paths) {
                if (!uploaded(st, p)) {
                    return Store.code(400, "文件未上传：" + p);
                }
            }
            JsonArray list = Store.list(u, "inquiries");
            JsonObject q;
            if ("edit".equals(r.q("DoType"))) {
                q = Store.find(list, "messageID", r.q("MessageID"));
                if (q == null) {
                    return Store.code(404, "询价不存在");
                }
                if (q.get("typeID").getAsInt() != PENDING) {
                    return Store.code(300, "该询价已不能修改");
                }
            } else {
                q = new JsonObject();
                q.addProperty("messageID", st.nextId());
                q.addProperty("addTime", AccountCalls.now());
                q.addProperty("replyContent", "");
                q.addProperty("select1", "");
                q.addProperty("select2", "");
                type(st, q, PENDING);
                list.add(q);
            }
            q.addProperty("content", empty(r.q("Content")) ? "" : r.q("Content"));
            q.addProperty("arrayPhoto", String.join(",", photos));
            q.addProperty("arrayVideo", String.join(",", voices));
            return Store.ok(q.get("messageID"));
        });
        // getSetInquiryType: TypeName 0 deletes a cancelled inquiry, 1 cancels a pending one
        s.on("Inquiry/SetInquiryType", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonArray list = Store.list(u, "inquiries");
            JsonObject q = Store.find(list, "messageID", r.q("MessageID"));
            if (q == null) {
                return Store.code(404, "询价不存在");
            }
            int op = r.i("TypeName", -1), state = q.get("typeID").getAsInt();
            if (op == 0 && state == CANCELLED) {
                list.remove(q);
            } else if (op == 1 && state == PENDING) {
                type(st, q, CANCELLED);
            } else {
                return Store.code(300, "当前状态不能进行该操作");
            }
            return Store.ok();
        });
    }

    /** A node's items as DocNodeModel (none for no node). */
    private static JsonArray items(JsonObject node) {
        JsonArray out = new JsonArray();
        if (node != null) {
            for (JsonElement e : node.getAsJsonArray("items")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("accessory");
                out.add(o);
            }
        }
        return out;
    }

    /** The item with this id, as a one-element list (empty if none). */
    private static JsonArray one(JsonArray nodes, String itemId) {
        for (JsonElement n : nodes) {
            for (JsonElement e : items(n.getAsJsonObject())) {
                if (str(e.getAsJsonObject(), "itemID").equals(itemId)) {
                    JsonArray out = new JsonArray();
                    out.add(e);
                    return out;
                }
            }
        }
        return new JsonArray();
    }

    /** The nodes of a group as DocCategoryModel. */
    private static JsonArray categories(JsonArray nodes, String group) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "nodeGroupName").equals(group)) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"nodeID", "nodeName", "nodeIndexName", "nodePicture"}) {
                    o.add(f, n.get(f));
                }
                out.add(o);
            }
        }
        return out;
    }

    /** The user's inquiries of a type ("0" or none: all), newest first. */
    private static JsonArray ofType(JsonObject u, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : newestFirst(Store.list(u, "inquiries"))) {
            if (empty(type) || "0".equals(type) || type.equals(str(e.getAsJsonObject(), "typeID"))) {
                out.add(e);
            }
        }
        return out;
    }

    private static void type(Store st, JsonObject q, int typeId) {
        q.addProperty("typeID", typeId);
        q.add("typeName", Store.find(st.seedList("inquiryTypes"), "typeID", typeId).get("typeName"));
    }

    /** Whether a photo or voice path the app sends (an address ending in upload/images/<name>) names an uploaded file. */
    private static boolean uploaded(Store st, String path) {
        int i = path.lastIndexOf("upload/images/");
        return i >= 0 && st.file(path.substring(i)) != null;
    }

    private static JsonArray newestFirst(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            out.add(a.get(i));
        }
        return out;
    }
}

// Part of the store server's stand-in (see StoreServer): the calls of one group of the app's jobs.
package com.seltarix.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static com.seltarix.store.AccountCalls.empty;
import static com.seltarix.store.AccountCalls.num;
import static com.seltarix.store.AccountCalls.str;

/** Personal centre: addresses and areas, invoices, balance, points and expenses, level, messages. */
class UserCalls {
    /** Order states after payment (OrderStateEnum keys); such orders count as expenses. */
    static final List<String> PAID = Arrays.asList("Paied", "SecondUnPaied", "SecondPricePaied",
            "SecondPriceConfirmedPaied", "SendOut", "Deliveried", "Complete", "UnRefund");

    static void register(StoreServer s) {
        Store st = s.store;

        s.on("UserAddress/GetCity", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.seedList("areas")) {
                if (str(e.getAsJsonObject(), "parentID").equals(String.valueOf(r.q("ParentID")))) {
                    out.add(e);
                }
            }
            return out;
        });
        s.on("UserAddress/GetUserAddressList", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            List<JsonObject> l = Store.objects(Store.list(u, "addresses"));
            l.sort(Comparator.comparing(a -> !"Y".equals(str(a, "isDefault"))));
            return Store.array(l);
        });
        s.on("UserAddress/GetUserAddressInfo", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonObject a = Store.find(Store.list(u, "addresses"), "addressID", r.q("addressid"));
            return a == null ? Store.code(404, "地址不存在") : details(a);
        });
        s.on("UserAddress/AddOrUpdateUserAddress", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonArray list = Store.list(u, "addresses");
            JsonArray areas = st.seedList("areas");
            JsonObject pro = Store.find(areas, "cityID", r.q("pvalue")), city = Store.find(areas, "cityID", r.q("cvalue"));
            JsonObject area = Store.find(areas, "cityID", r.q("avalue"));
            if (pro == null || city == null || area == null || !str(pro, "parentID").equals("0")
                    || !str(city, "parentID").equals(str(pro, "cityID")) || !str(area, "parentID").equals(str(city, "cityID"))) {
                return Store.code(400, "请选择配送省市");
            }
            String mobile = r.q("mobile");
            if (empty(r.q("address")) || empty(r.q("people")) || mobile == null || !mobile.matches("1\\d{10}")) {
                return Store.code(400, "收货信息不完整");
            }
            String id = r.q("addressid");
            JsonObject a;
            if (empty(id) || "0".equals(id)) {
                a = new JsonObject();
                a.addProperty("addressID", st.nextId());
                list.add(a);
            } else if ((a = Store.find(list, "addressID", id)) == null) {
                return Store.code(404, "地址不存在");
            }
            boolean isDefault = "Y".equals(r.q("isdefault")) || list.size() == 1;
            if (isDefault) {
                for (JsonElement e : list) {
                    e.getAsJsonObject().addProperty("isDefault", "N");
                }
            }
            a.addProperty("consigneeUserName", r.q("people"));
            a.addProperty("mobile", mobile);
            a.addProperty("pro", str(pro, "cityName"));
            a.addProperty("city", str(city, "cityName"));
            a.addProperty("area", str(area, "cityName"));
            a.addProperty("address", r.q("address"));
            a.addProperty("isDefault", isDefault ? "Y" : "N");
            a.add("proid", pro.get("cityID"));
            a.add("cityid", city.get("cityID"));
            a.add("areaid", area.get("cityID"));
            return details(a);
        });
        s.on("UserAddress/DeleteUserAddress", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonArray list = Store.list(u, "addresses");
            JsonObject a = Store.find(list, "addressID", r.q("addressid"));
            if (a == null) {
                return Store.code(404, "地址不存在");
            }
            list.remove(a);
            if ("Y".equals(str(a, "isDefault")) && list.size() > 0) {
                list.get(0).getAsJsonObject().addProperty("isDefault", "Y");
            }
            return Store.ok();
        });

        s.on("InVoice/GetInvoiceList", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            String type = r.q("InvoiceTypeID");
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.list(u, "invoices")) {
                if (empty(type) || type.equals(str(e.getAsJsonObject(), "invoiceType"))) {
                    out.add(e);
                }
            }
            return out;
        });
        s.on("InVoice/GetInvoiceInfo", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonObject i = Store.find(Store.list(u, "invoices"), "invoiceID", r.q("InvoceID"));
            return i == null ? Store.code(404, "发票不存在") : Store.ok(i.toString());
        });
        s.on("InVoice/AddUserInvoice", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            int type = r.i("InvoiceType", -1);
            String[] vat = {"InvoiceVATRegAddr", "InvoiceVATRegTel", "InvoiceVATBank", "InvoiceVATBankAccount"};
            boolean missing = type != 0 && type != 1 || empty(r.q("InvoiceName")) || empty(r.q("InvoiceVATCode"));
            for (String f : vat) {
                missing |= type == 1 && empty(r.q(f));
            }
            if (missing) {
                return Store.code(400, "发票信息不完整");
            }
            JsonArray list = Store.list(u, "invoices");
            String id = r.q("InvoiceID");
            JsonObject i;
            if (empty(id) || "0".equals(id)) {
                i = new JsonObject();
                i.addProperty("invoiceID", st.nextId());
                list.add(i);
            } else if ((i = Store.find(list, "invoiceID", id)) == null) {
                return Store.code(404, "发票不存在");
            }
            i.addProperty("invoiceName", r.q("InvoiceName"));
            i.addProperty("invoiceVATCompanyName", r.q("InvoiceName"));
            i.addProperty("invoiceVATCode", r.q("InvoiceVATCode"));
            i.addProperty("invoiceType", type);
            for (String f : vat) {
                i.addProperty("i" + f.substring(1), type == 1 ? r.q(f) : "");
            }
            return Store.ok(i.get("invoiceID"));
        });
        s.on("InVoice/DeleteUserInvoice", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonObject i = Store.find(Store.list(u, "invoices"), "invoiceID", r.q("InvoiceID"));
            if (i == null) {
                return Store.code(404, "发票不存在");
            }
            Store.list(u, "invoices").remove(i);
            return Store.ok();
        });

        s.on("UserInfo/GetUserAccountList", r -> {
            JsonObject u = st.user(r);
            return u == null ? Store.noLogin() : Store.paged(ledger(Store.list(u, "accountLog"), r.q("month")), r);
        });
        s.on("UserInfo/GetUserPointsList", r -> {
            JsonObject u = st.user(r);
            return u == null ? Store.noLogin() : Store.paged(ledger(Store.list(u, "pointsLog"), r.q("Month")), r);
        });
        s.on("UserInfo/Expenses", r -> {
            JsonObject u = st.user(r);
            return u == null ? Store.noLogin() : Store.paged(expenses(u, r.q("Month")), r);
        });
        s.on("UserInfo/GetTotalExpenses", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            double total = 0;
            for (JsonElement e : expenses(u, r.q("Month"))) {
                total += num(e.getAsJsonObject(), "amount");
            }
            return Store.ok(String.format("%.2f", total));
        });
        s.on("UserInfo/GetUserPointAndChengZhang", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonObject o = Store.code(200, plain(num(u, "integral")));
            o.addProperty("rValue", plain(num(u, "chengZhang")));
            return o;
        });
        s.on("UserInfo/GetUserLevelName", r -> {
            JsonObject levels = st.seed.getAsJsonObject("settings").getAsJsonObject("levels");
            String id = r.q("UserLevelID");
            return new JsonPrimitive(id != null && levels.has(id) ? levels.get(id).getAsString() : levels.get("1").getAsString());
        });

        s.on("Message/GetUserMessage", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            List<JsonObject> l = Store.objects(Store.list(u, "messages"));
            l.sort(Comparator.comparing((JsonObject m) -> str(m, "sendTime")).reversed());
            return Store.paged(Store.array(l), r);
        });
        s.on("Message/SetMessageReadTime", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonObject m = Store.find(Store.list(u, "messages"), "messageID", r.q("ServerID"));
            if (m == null) {
                return Store.code(404, "消息不存在");
            }
            if (empty(str(m, "readTime"))) {
                m.addProperty("readTime", AccountCalls.now());
            }
            return Store.ok();
        });
    }

    /** Sends the user a message (MyMessageModel); a title naming orderdetail=id, rorderdetail=id or myaccount opens that screen. */
    static void message(Store st, JsonObject u, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("messageID", st.nextId());
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("sendTime", AccountCalls.now());
        m.addProperty("readTime", "");
        Store.list(u, "messages").add(m);
    }

    /** AddressDetailsModel of an address entry. */
    private static JsonObject details(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.add("addressid", a.get("addressID"));
        o.add("name", a.get("consigneeUserName"));
        for (String f : new String[]{"mobile", "proid", "cityid", "areaid", "pro", "city", "area", "address"}) {
            o.add(f, a.get(f));
        }
        o.add("isdefault", a.get("isDefault"));
        return o;
    }

    /** Ledger entries (by "addTime") the month filter selects, newest first. */
    static JsonArray ledger(JsonArray entries, String filter) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : Store.objects(entries)) {
            if (inFilter(time(e.get("addTime")), filter)) {
                l.add(e);
            }
        }
        l.sort(Comparator.comparing((JsonObject e) -> String.valueOf(time(e.get("addTime")))).reversed());
        return Store.array(l);
    }

    /** The user's paid orders as ExpensesModel entries, newest first. */
    static JsonArray expenses(JsonObject u, String filter) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : Store.objects(Store.list(u, "orders"))) {
            String state = o.has("state") ? str(o, "state") : str(o, "orderState");
            LocalDateTime t = time(o.get("orderTime"));
            if (!PAID.contains(state) || !inFilter(t, filter)) {
                continue;
            }
            JsonArray items = o.has("orderItems") ? o.getAsJsonArray("orderItems") : o.has("orderItem") ? o.getAsJsonArray("orderItem") : new JsonArray();
            String method = o.has("orderPayMethodName") ? str(o, "orderPayMethodName") : str(o, "payMethod");
            JsonObject e = new JsonObject();
            e.addProperty("title", empty(method) ? "订单消费" : method);
            e.addProperty("note", items.size() == 0 ? "订单消费" : str(items.get(0).getAsJsonObject(), "productName")
                    + (items.size() > 1 ? "等" + items.size() + "件商品" : ""));
            e.addProperty("orderNo", o.has("orderNo") ? str(o, "orderNo") : str(o, "orderID"));
            e.addProperty("addTime", t == null ? "" : t.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            // paid outside plus paid from the balance (OrderInfoModel), or the list total (OrderListModel)
            e.addProperty("amount", o.has("orderPayPrice") ? num(o, "orderPayPrice") + num(o, "userAccountDiscountAmount") : num(o, "totalPrice"));
            l.add(e);
        }
        l.sort(Comparator.comparing((JsonObject e) -> str(e, "addTime")).reversed());
        return Store.array(l);
    }

    /** The app's time filter: "" all, "12" this year, "120" the last twelve months, "240" last year, other n the last n months. */
    static boolean inFilter(LocalDateTime t, String filter) {
        if (empty(filter)) {
            return true;
        }
        if (t == null) {
            return false;
        }
        LocalDate today = LocalDate.now();
        switch (filter) {
            case "12":
                return t.getYear() == today.getYear();
            case "120":
                return !t.toLocalDate().isBefore(today.minusYears(1));
            case "240":
                return t.getYear() == today.getYear() - 1;
            default:
                try {
                    return !t.toLocalDate().isBefore(today.minusMonths(Integer.parseInt(filter.trim())));
                } catch (NumberFormatException e) {
                    return true;
                }
        }
    }

    /** A stored time: milliseconds, or text as "2026-03-01T10:00:00", "2026-03-01 10:00:00" or "2026-03-01"; null if none. */
    static LocalDateTime time(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String v = e.getAsString().trim().replace(' ', 'T');
        try {
            if (v.matches("\\d{9,}")) {
                return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(v)), ZoneId.systemDefault());
            }
            return v.length() == 10 ? LocalDate.parse(v).atStartOfDay() : LocalDateTime.parse(v);
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /** A number as text without a needless ".0". */
    static String plain(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}

// Part of the store server's stand-in (see StoreServer): the calls of one group of the app's jobs.
// Cart, orders, payment, returns and comments.
package com.seltarix.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.seltarix.store.CatalogueCalls.*;

class OrderCalls {
    /** Order states (OrderStateEnum keys) and their names. */
    static final Map<String, String> STATES = names("Created", "待付款", "Confirmed", "已确认", "Paied", "已付款", "SecondUnPaied", "待后续支付",
            "SecondPricePaied", "后续支付已付", "SecondPriceConfirmedPaied", "后续支付已确认", "SendOut", "出库中", "Deliveried", "已发货",
            "Complete", "已完成", "Cancel", "已取消", "AgreenUnCancel", "同意取消，待退款", "Refund", "已退款", "UnRefund", "不予退款");
    /** Return states (ROrderStateEnum keys) and their names. */
    static final Map<String, String> RSTATES = names("Created", "待审核", "Confirmed", "审核通过", "Ship", "待确认收货信息", "ConfirmedAddress", "已确认收货信息",
            "PriceChange", "待支付差价", "Paied", "已支付", "ConfirmedPaied", "已确认支付", "SendOut", "已发出", "Return", "已退回", "Pcturn", "已驳回",
            "Complete", "已完成", "Cancel", "已撤销");
    /** Delivery methods as AddOrderModel.order1psmethod sends them, and their names. */
    static final Map<String, String> DELIVERY = names("wldd", "物流待定", "znsn", "指哪送哪", "kd", "快递", "kc", "客车", "bwps", "帮我配货", "smzt", "上门自提");
    /** The order list's tabs (Op): unpaid, to ship, to receive, done, cancelled; anything else is all. */
    static final Map<String, String> OP = names("1", ",Created,SecondUnPaied,", "2", ",Confirmed,Paied,SecondPricePaied,SecondPriceConfirmedPaied,SendOut,",
            "3", ",Deliveried,", "4", ",Complete,", "5", ",Cancel,AgreenUnCancel,Refund,UnRefund,");
    /** Paid states whose cancel the store agrees to, leaving a refund to ask for. */
    static final String PAID = ",Confirmed,Paied,SecondUnPaied,SecondPricePaied,SecondPriceConfirmedPaied,SendOut,";
    /** States whose delivery or address may still change. */
    static final String OPEN = ",Created,Confirmed,Paied,SecondUnPaied,SecondPricePaied,SecondPriceConfirmedPaied,SendOut,";

    interface OrderOp {
        Object on(JsonObject user, JsonObject order) throws Exception;
    }

    static void register(StoreServer s) {
        Store st = s.store;

        // newest line first
        s.on("shopcar/GetUserShopCar", r -> {
            JsonObject u = st.user(r);
            List<JsonObject> lines = Store.objects(u == null ? new JsonArray() : Store.list(u, "cart"));
            Collections.reverse(lines);
            return Store.array(lines);
        });

        s.on("ShopCar/Count", r -> {
            JsonObject u = st.user(r);
            return u == null ? Store.noLogin() : Store.ok("" + Store.list(u, "cart").size());
        });

        s.on("ShopCar/EditcarCount", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonObject line = Store.find(Store.list(u, "cart"), "carid", r.q("CarID"));
            int n = r.i("EditCount", 0);
            if (line == null || n < 1) {
                return Store.code(0, "数量不正确");
            }
            line.addProperty("count", "" + n);
            return Store.ok();
        });

        s.on("shopcar/DeleteShopCar", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            return removeLines(u, r.q("pid"), r.q("sid")) > 0 ? Store.ok() : Store.code(0, "购物车没有这件商品");
        });

        // products by id into the cart, one each; rValue: the cart ids
        s.on("UserInfo/AddMoreShopCar", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            List<String> ids = new ArrayList<>();
            for (String pid : split(r.q("pids"))) {
                JsonObject line = addToCart(st, u, pid, "0", 1);
                if (line != null) {
                    ids.add(s(line, "carid"));
                }
            }
            return ids.isEmpty() ? Store.code(0, "商品已下架或需询价") : Store.ok(String.join(",", ids));
        });

        // followed products into the cart, and out of the follow list
        s.on("UserInfo/AddShopCarAndRemove", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            int n = 0;
            for (String pid : split(r.q("pids"))) {
                if (addToCart(st, u, pid, "0", 1) != null) {
                    n++;
                    for (Iterator<JsonElement> it = Store.list(u, "favorites").iterator(); it.hasNext(); ) {
                        if (s(it.next().getAsJsonObject(), "productID").equals(pid)) {
                            it.remove();
                        }
                    }
                }
            }
            return n > 0 ? Store.ok() : Store.code(0, "商品已下架或需询价");
        });

        // follow products given as "pid_sid,pid_sid" (sid 0: no service); those in the cart leave it
        s.on("shopcar/RemoveAndfavorites", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            int n = 0;
            for (String pair : split(r.q("pids"))) {
                String pid = pair.split("_")[0], sid = pair.contains("_") ? pair.substring(pair.indexOf('_') + 1) : "0";
                JsonObject p = Store.find(st.seedList("products"), "productID", pid);
                if (p == null) {
                    continue;
                }
                if (Store.find(Store.list(u, "favorites"), "productID", pid) == null) {
                    Store.list(u, "favorites").add(o("favoritesID", st.nextId(), "productID", p.get("productID"), "serviceID", sid, "addTime", now()));
                }
                removeLines(u, pid, sid);
                n++;
            }
            return n > 0 ? Store.ok() : Store.code(0, "商品不存在");
        });

        s.on("Logistics/GetLogisticsByAddressID", r -> {
            JsonObject u = st.user(r);
            JsonObject a = u == null ? null : Store.find(Store.list(u, "addresses"), "addressID", r.q("Addressid"));
            return a == null ? o("code", "404") : logisticsFor(st, areaOf(st, a));
        });

        s.on("Logistics/GetLogisticsByAreaID", r -> st.user(r) == null ? o("code", "401") : logisticsFor(st, r.q("AreaID")));

        s.on("Billing/GetPayMethod", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : Store.objects(st.seedList("payMethods"))) {
                if (!"N".equals(s(m, "cashier"))) {
                    out.add(pick(m, "payModelID", "payModelName", "payType", "imgUrl", "note"));
                }
            }
            return out;
        });

        // what the chosen cart lines and invoice come to (body as AddOrderModel)
        s.on("Billing/GetBillingTable", r -> {
            JsonObject u = st.user(r), b = r.json == null ? new JsonObject() : r.json;
            if (u == null) {
                return Store.noLogin();
            }
            double goods = goods(lines(u, b)), tax = invoiceTax(st, b, goods);
            return o("goodsPrice", goods, "taxPrice", tax, "totalPrice", round2(goods + tax));
        });

        // an order from cart lines: goods + invoice tax, less points and balance (balance needs the pay password: else 303)
        s.on("Order/AddOrder/APP", r -> {
            JsonObject u = st.user(r), b = r.json == null ? new JsonObject() : r.json;
            if (u == null) {
                return Store.noLogin();
            }
            List<JsonObject> lines = lines(u, b);
            JsonObject addr = Store.find(Store.list(u, "addresses"), "addressID", s(b, "addressid"));
            if (lines.isEmpty()) {
                return Store.code(0, "请选择要购买的商品");
            }
            if (addr == null) {
                return Store.code(0, "请设置收货地址");
            }
            if (!DELIVERY.containsKey(s(b, "order1psmethod"))) {
                return Store.code(0, "请设置配送方式");
            }
            double goods = goods(lines), tax = invoiceTax(st, b, goods);
            if (tax < 0) {
                return Store.code(0, "请设置发票信息");
            }
            double amount = round2(goods + tax);
            int points = (int) d(b, "usepoint");
            if (points < 0 || points > d(u, "integral")) {
                return Store.code(0, "积分不足");
            }
            double pointMoney = Math.min(round2(points / Math.max(1, setting(st, "pointBiLi"))), goods);
            double balance = Math.max(0, round2(d(b, "useaccount")));
            if (balance > 0 && !payOk(u, s(b, "paypassword"))) {
                return Store.code(303, "支付密码错误");
            }
            if (balance > d(u, "account") + 0.001) {
                return Store.code(303, "余额不足");
            }
            balance = Math.min(balance, round2(amount - pointMoney));
            double due = round2(amount - pointMoney - balance);
            if ((int) d(b, "paymethod") == 16 && due > 0) {
                return Store.code(303, "余额不足以支付订单");
            }
            int id = st.nextId();
            String no = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + id;
            JsonArray items = new JsonArray();
            for (JsonObject l : lines) {
                JsonObject p = Store.find(st.seedList("products"), "productID", s(l, "productid"));
                items.add(o("orderItemID", st.nextId(), "productID", p == null ? 0 : p.get("productID"), "productCode", s(p, "productCode"),
                        "productName", s(l, "productname"), "productPicture", s(l, "picture"), "productCategory", s(l, "productcategory"),
                        "format", p == null ? s(l, "kucun") : s(p, "spec"), "productAmount", (int) d(l, "count"), "marketPrice", d(l, "productprice"),
                        "service", s(l, "serviceid").isEmpty() ? "0" : s(l, "serviceid"), "serviceName", s(l, "servicename")));
            }
            JsonObject pm = Store.find(st.seedList("payMethods"), "payModelID", s(b, "paymethod"));
            JsonObject ord = o("orderID", id, "orderNo", no, "orderTime", now(), "orderNote", s(b, "ordernote"), "orderPayMethodName", s(pm, "payModelName"),
                    "orderProductPrice", goods, "orderShuiJin", tax, "pointDiscountAmount", pointMoney, "userAccountDiscountAmount", balance,
                    "orderPayPrice", due, "realPayFee", 0, "realPayNote", "", "invoiceInfo", invoice(b), "orderItems", items, "deList", new JsonArray(),
                    "usePoint", points, "paid", balance);
            setAddress(st, ord, addr);
            delivery(st, ord, b);
            if (balance > 0) {
                ledger(u, -balance, "订单" + no + "余额支付", no);
            }
            if (points > 0) {
                points(u, -points, "订单" + no + "积分抵现");
            }
            state(ord, "Created", "下单时间");
            if (due == 0) {
                state(ord, "Paied", "付款时间");
            }
            Store.list(u, "orders").add(ord);
            for (JsonObject l : lines) {
                Store.list(u, "cart").remove(l);
            }
            UserCalls.message(st, u, "orderdetail=" + id, "您的订单" + no + "已提交，" + s(ord, "markHTML"));
            return Store.code(200, "下单成功", "" + id);
        });

        s.on("Order/ChangeOrderAddress", r -> order(st, r, (u, ord) -> {
            JsonObject a = Store.find(Store.list(u, "addresses"), "addressID", r.q("AddressID"));
            if (a == null || !OPEN.contains("," + s(ord, "orderState") + ",")) {
                return Store.code(0, "该订单不能修改地址");
            }
            setAddress(st, ord, a);
            return Store.ok();
        }));

        s.on("Order/ChangeOrderDe", r -> order(st, r, (u, ord) -> {
            if (!DELIVERY.containsKey(s(r.json, "order1psmethod")) || !OPEN.contains("," + s(ord, "orderState") + ",")) {
                return Store.code(0, "该订单不能修改配送方式");
            }
            delivery(st, ord, r.json);
            return Store.ok();
        }));

        s.on("order/GetOrderList", r -> {
            JsonObject u = st.user(r);
            String op = OP.get(r.q("Op")), key = r.q("OrderNo") == null ? "" : r.q("OrderNo").trim();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ord : Store.objects(u == null ? new JsonArray() : Store.list(u, "orders"))) {
                if ((op == null || op.contains("," + s(ord, "orderState") + ",")) && (s(ord, "orderNo").contains(key) || named(ord, key))) {
                    l.add(0, listed(ord));
                }
            }
            JsonObject out = Store.paged(Store.array(l), r);
            out.addProperty("totalNum", l.size());
            return out;
        });

        // no body (null) for an unknown order, so that the app takes it as a failure; the time in milliseconds
        s.on("Order/GetOrderInfo", r -> {
            JsonObject ord = (JsonObject) order(st, r, (u, o) -> o.deepCopy());
            if (ord.has("orderTime")) {
                ord.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(s(ord, "orderTime")).getTime());
            }
            return ord.has("orderID") ? ord : "null";
        });

        // unpaid: cancelled at once (balance and points given back); paid: the store agrees, a refund may follow
        s.on("Order/CancelOrder", r -> order(st, r, (u, ord) -> {
            String state = s(ord, "orderState");
            if (state.equals("Created")) {
                giveBack(u, ord);
                state(ord, "Cancel", "取消时间");
            } else if (PAID.contains("," + state + ",")) {
                ord.addProperty("prevState", state);
                state(ord, "AgreenUnCancel", "同意取消时间");
            } else {
                return Store.code(0, "该订单不能取消");
            }
            UserCalls.message(st, u, "orderdetail=" + s(ord, "orderID"), "您的订单" + s(ord, "orderNo") + "取消申请已受理，" + s(ord, "markHTML"));
            return Store.ok();
        }));

        s.on("Order/WithDraw", r -> order(st, r, (u, ord) -> {
            if (!"AgreenUnCancel".equals(s(ord, "orderState"))) {
                return Store.code(0, "该订单没有取消申请");
            }
            state(ord, s(ord, "prevState"), "撤回取消时间");
            return Store.ok();
        }));

        s.on("Order/Refund", r -> order(st, r, (u, ord) -> {
            if (!"AgreenUnCancel".equals(s(ord, "orderState"))) {
                return Store.code(0, "该订单不能退款");
            }
            giveBack(u, ord);
            state(ord, "Refund", "退款时间");
            UserCalls.message(st, u, "orderdetail=" + s(ord, "orderID"), "您的订单" + s(ord, "orderNo") + "已退款，已付款项退回账户余额");
            return Store.ok();
        }));

        s.on("Order/SureDeli", r -> order(st, r, (u, ord) -> {
            if (!"Deliveried".equals(s(ord, "orderState"))) {
                return Store.code(0, "该订单还未发货");
            }
            state(ord, "Complete", "收货时间");
            UserCalls.message(st, u, "orderdetail=" + s(ord, "orderID"), "您的订单" + s(ord, "orderNo") + "已确认收货，" + s(ord, "markHTML"));
            return Store.ok();
        }));

        s.on("Order/Delete", r -> order(st, r, (u, ord) -> {
            if (!"Cancel".equals(s(ord, "orderState"))) {
                return Store.code(0, "该订单不能删除");
            }
            Store.list(u, "orders").remove(ord);
            return Store.ok();
        }));

        // proof of an offline payment: bank, amount, date, note
        s.on("Order/SurePaied", r -> order(st, r, (u, ord) -> {
            double due = due(ord), money = r.d("money", 0);
            if (due < 0) {
                return Store.code(0, "该订单不需要付款");
            }
            if (money + 0.005 < due || s(r.json, "bank").isEmpty() || s(r.json, "date").isEmpty()) {
                return Store.code(0, "付款信息不正确");
            }
            ord.addProperty("realPayFee", round2(money));
            ord.addProperty("realPayNote", s(r.json, "bank") + " " + s(r.json, "date") + " " + s(r.json, "note"));
            settle(ord, money, s(Store.find(st.seedList("payMethods"), "payType", "offline"), "payModelName"));
            UserCalls.message(st, u, "orderdetail=" + s(ord, "orderID"), "您的订单" + s(ord, "orderNo") + "线下付款已确认，" + s(ord, "markHTML"));
            return Store.ok();
        }));

        // pays an order (Order, OrderList, ScondPay), a return's difference (Refund) or a recharge (CZ).
        // Alipay and WeChat get what their SDKs start with and stay unpaid until those report back;
        // the union pay page (apppay/ with CallBackUrl) shows what is due and stays unpaid too.
        StoreServer.Call pay = r -> {
            JsonObject u = st.user(r), m = Store.find(st.seedList("payMethods"), "payModelID", r.q("PayModelID"));
            if (u == null) {
                return Store.noLogin();
            }
            String type = r.q("PayType") == null ? "" : r.q("PayType"), how = s(m, "payType");
            JsonObject target = type.equals("CZ") ? null : type.equals("Refund") ? Store.find(Store.list(u, "rorders"), "rOrderID", r.q("OrderID"))
                    : Store.find(Store.list(u, "orders"), "orderID", r.q("OrderID"));
            double due = type.equals("CZ") ? round2(r.d("CZAmount", 0)) : target == null ? -1
                    : type.equals("Refund") ? ("PriceChange".equals(s(target, "rOrderState")) ? d(target.getAsJsonObject("rModel"), "amount") : -1) : due(target);
            if (m == null || due <= 0 || type.equals("CZ") && (how.equals("balance") || how.equals("offline"))) {
                return Store.code(0, m == null ? "请选择支付方式" : "不能用此方式支付");
            }
            String no = target == null ? "CZ" + st.nextId() : target.has("orderNo") && !type.equals("Refund") ? s(target, "orderNo") : s(target, "rOrderNo");
            switch (how) {
                case "balance":
                    if (!payOk(u, r.q("PayPassword"))) {
                        return Store.code(303, "支付密码错误");
                    }
                    if (d(u, "account") + 0.001 < due) {
                        return Store.code(303, "余额不足");
                    }
                    ledger(u, -due, (type.equals("Refund") ? "退换货" : "订单") + no + "余额支付", no);
                    if (type.equals("Refund")) {
                        rstate(target, "Paied", "支付时间");
                    } else {
                        settle(target, due, s(m, "payModelName"));
                    }
                    UserCalls.message(st, u, type.equals("Refund") ? "rorderdetail=" + s(target, "rOrderID") : "orderdetail=" + s(target, "orderID"),
                            "您的" + (type.equals("Refund") ? "退换货申请" : "订单") + no + "已用余额支付￥" + String.format(Locale.ROOT, "%.2f", due));
                    return Store.code(200, "支付成功", no);
                case "alipay":
                    // Unlike the order string Alipay's app SDK expects from a merchant server,
                    // this one has no sign, sign_type, timestamp or version fields, uses a fixed
                    // app_id, and puts biz_content in as raw JSON without URL encoding, so Alipay
                    // would reject it and the order stays unpaid.
                    return Store.ok("app_id=seltarix&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                            + o("out_trade_no", no, "total_amount", String.format(Locale.ROOT, "%.2f", due), "subject", no));
                case "wechat":
                    return Store.ok("wx" + no);
                case "union":
                    return r.q("CallBackUrl") == null ? Store.ok("unionpay:" + no + ":" + String.format(Locale.ROOT, "%.2f", due))
                            : "<html><body><h3>银联支付</h3><p>" + no + "</p><p>应付 ￥" + String.format(Locale.ROOT, "%.2f", due) + "</p></body></html>";
                default:
                    return Store.code(0, "线下支付请提交付款凭证");
            }
        };
        s.on("apppay", pay);
        s.on("apppay/", pay);

        // the part of an order item that may still be returned
        s.on("ROrder/GetOrderItem", r -> {
            JsonObject u = st.user(r);
            JsonArray out = new JsonArray();
            JsonObject[] found = u == null ? null : item(u, r.q("OrderItemID"));
            if (found != null && ",Deliveried,Complete,".contains("," + s(found[0], "orderState") + ",")) {
                JsonObject it = found[1];
                out.add(o("orderNo", s(found[0], "orderNo"), "productCode", s(it, "productCode"), "productName", s(it, "productName"),
                        "productPicture", s(it, "productPicture"), "productAmount", returnable(u, it)));
            }
            return out;
        });

        s.on("ROrder/AddRORder", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            JsonObject[] found = item(u, r.q("OrderItemID"));
            int n = r.i("Number", 0);
            if (found == null || !",Deliveried,Complete,".contains("," + s(found[0], "orderState") + ",") || n < 1 || n > returnable(u, found[1])) {
                return Store.code(0, "该商品不能申请售后");
            }
            if (r.q("Summary") == null || r.q("Summary").trim().isEmpty()) {
                return Store.code(0, "请填写问题描述");
            }
            int id = st.nextId();
            JsonObject it = found[1];
            JsonObject ro = o("rOrderID", id, "rOrderNo", "R" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + id,
                    "rOrderType", r.q("ApplyType"), "rOrderMarkHTML", "", "orderNo", s(found[0], "orderNo"), "orderAddressInfo", "",
                    "rModel", o("rOrderID", id, "amount", 0, "applyNote", r.q("Summary"), "rorderNote", "", "payInfo", ""),
                    "rOrderItem", o("productCode", s(it, "productCode"), "productName", s(it, "productName"), "productPicture", s(it, "productPicture"), "productAmount", n),
                    "rOrderExtra", o("delivery", "", "remark1", "", "remark4", "", "remark5", "", "serviceType", "", "name", "", "mobile", "", "address", ""),
                    "addressInfo", o("consigneeUserName", "", "mobile", "", "address", ""), "deList", new JsonArray(),
                    "orderItemID", it.get("orderItemID"), "photos", r.q("filepath") == null ? "" : r.q("filepath"), "addTime", now());
            rstate(ro, "Created", "申请时间");
            Store.list(u, "rorders").add(ro);
            UserCalls.message(st, u, "rorderdetail=" + id, "您的退换货申请" + s(ro, "rOrderNo") + "已提交，" + s(ro, "rOrderMarkHTML"));
            return Store.ok("" + id);
        });

        s.on("ROrder/GetROrderList", r -> {
            JsonObject u = st.user(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ro : Store.objects(u == null ? new JsonArray() : Store.list(u, "rorders"))) {
                JsonObject it = ro.getAsJsonObject("rOrderItem");
                l.add(0, o("rOrderID", ro.get("rOrderID"), "rOrderNo", ro.get("rOrderNo"), "orderNo", ro.get("orderNo"), "orderType", ro.get("rOrderType"),
                        "state", ro.get("rOrderStateName"), "productName", it.get("productName"), "productPicture", it.get("productPicture"),
                        "number", it.get("productAmount"), "addTime", ro.get("addTime")));
            }
            return Store.paged(Store.array(l), r);
        });

        s.on("ROrder/GetROrderInfo", r -> {
            Object ro = rorder(st, r, (u, o) -> o);
            return ((JsonObject) ro).has("rOrderID") ? ro : "null";
        });

        s.on("ROrder/CancelApply", r -> rorder(st, r, (u, ro) -> rmove(st, u, ro, ",Created,Confirmed,", "Cancel", "撤销时间")));

        // how the returned goods come back (the text the user typed); the store then gives the address to confirm
        s.on("ROrder/OutMethod", r -> rorder(st, r, (u, ro) -> {
            if (r.q("method") == null || r.q("method").trim().isEmpty() || !"Confirmed".equals(s(ro, "rOrderState"))) {
                return Store.code(0, "该申请不能设置接货方式");
            }
            ro.getAsJsonObject("rOrderExtra").addProperty("delivery", r.q("method").trim());
            for (JsonObject ord : Store.objects(Store.list(u, "orders"))) {
                if (s(ord, "orderNo").equals(s(ro, "orderNo"))) {
                    ro.add("addressInfo", pick(ord.getAsJsonObject("addressInfo"), "consigneeUserName", "mobile", "address"));
                    ro.addProperty("orderAddressInfo", s(ord, "addressProName") + " " + s(ord, "addressCityName") + " " + s(ord, "addressAreaName")
                            + " " + s(ord.getAsJsonObject("addressInfo"), "address"));
                }
            }
            return rmove(st, u, ro, ",Confirmed,", "Ship", "设置接货方式时间");
        }));

        s.on("ROrder/SureDeli", r -> rorder(st, r, (u, ro) -> rmove(st, u, ro, ",Ship,", "ConfirmedAddress", "确认收货信息时间")));

        s.on("ROrder/Complate", r -> rorder(st, r, (u, ro) -> rmove(st, u, ro, ",SendOut,Return,", "Complete", "完成时间")));

        s.on("ROrder/UploadPhoto", r -> {
            if (st.user(r) == null) {
                return Store.noLogin();
            }
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String name = r.fileNames.get(f.getKey()), ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
                name = "r" + st.nextId() + ext;
                st.files.put("upload/images/" + name, f.getValue());
                return Store.ok(name);
            }
            return Store.code(0, "没有图片");
        });

        // the goods of completed orders, with the user's comment where there is one; Rs: "y" commented, "n" not yet
        s.on("Comment/GetCommentList", r -> {
            JsonObject u = st.user(r);
            String rs = r.q("Rs") == null ? "" : r.q("Rs");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ord : Store.objects(u == null ? new JsonArray() : Store.list(u, "orders"))) {
                for (JsonObject it : Store.objects(list(ord, "orderItems"))) {
                    if (!"Complete".equals(s(ord, "orderState")) || d(it, "productID") == 0) {
                        continue;
                    }
                    JsonObject c = comment(u, s(ord, "orderID"), s(it, "productID"));
                    if (rs.equals("y") && c == null || rs.equals("n") && c != null) {
                        continue;
                    }
                    l.add(0, c != null ? c : o("commentID", "", "orderID", ord.get("orderID"), "productID", it.get("productID"), "productName", it.get("productName"),
                            "productPicture", it.get("productPicture"), "title", "", "advantage", "", "weakPoint", "", "addTime", ord.get("orderTime")));
                }
            }
            return Store.paged(Store.array(l), r);
        });

        s.on("Comment/CommentProduct", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            String oid = r.q("OrderID"), pid = r.q("ProductID");
            JsonObject ord = Store.find(Store.list(u, "orders"), "orderID", oid), it = ord == null ? null : Store.find(list(ord, "orderItems"), "productID", pid);
            int good = r.i("Advantage", 0), speed = r.i("WeakPoint", 0);
            if (it == null || !"Complete".equals(s(ord, "orderState")) || comment(u, oid, pid) != null || good < 1 || good > 5 || speed < 1 || speed > 5) {
                return Store.code(0, "评论失败");
            }
            String text = r.q("Summary") == null || r.q("Summary").trim().isEmpty() ? "好评" : r.q("Summary").trim();
            Store.list(u, "comments").add(o("commentID", "" + st.nextId(), "orderID", ord.get("orderID"), "productID", it.get("productID"), "productName", it.get("productName"),
                    "productPicture", it.get("productPicture"), "title", text, "advantage", "" + good, "weakPoint", "" + speed, "addTime", now()));
            JsonObject p = Store.find(st.seedList("products"), "productID", pid);
            if (p != null) {
                if (!p.has("comments")) {
                    p.add("comments", new JsonArray());
                }
                p.getAsJsonArray("comments").add(o("userName", s(u, "userName"), "levelName", level(st, u), "productName", it.get("productName"),
                        "productAmount", it.get("productAmount"), "title", text, "advantage", "" + good, "weakPoint", "" + speed, "addTime", now()));
            }
            return Store.ok();
        });
    }

    // --- shared with CatalogueCalls ---

    static JsonObject cartLine(Store st, String productId, String name, String category, String picture, double price, int count, String stock) {
        String id = "" + st.nextId();
        return o("carid", id, "productid", productId, "productname", name, "productcategory", category, "picture", picture,
                "productprice", String.format(Locale.ROOT, "%.2f", price), "count", "" + count, "kucun", stock,
                "serviceid", "", "servicename", "", "serviceprice", "0", "addtime", now());
    }

    /** Adds num of a product (with service sid, "0": none) to the cart; null when it can't be bought (unknown, off sale, price on inquiry). */
    static JsonObject addToCart(Store st, JsonObject u, String pid, String sid, int num) {
        JsonObject p = Store.find(st.seedList("products"), "productID", pid);
        JsonObject svc = sid == null || sid.isEmpty() || sid.equals("0") ? null : Store.find(list(p == null ? new JsonObject() : p, "services"), "productOtherServiceID", sid);
        if (p == null || !"Y".equals(s(p, "state")) || d(p, "marketPrice") <= 0 || num < 1 || svc == null && sid != null && !sid.isEmpty() && !sid.equals("0")) {
            return null;
        }
        for (JsonObject line : Store.objects(Store.list(u, "cart"))) {
            if (s(line, "productid").equals(s(p, "productID")) && sameService(line, sid)) {
                line.addProperty("count", "" + ((int) d(line, "count") + num));
                return line;
            }
        }
        JsonObject line = cartLine(st, s(p, "productID"), s(p, "productName"), "普通产品", s(p, "picture"), d(p, "marketPrice"), num,
                "Y".equals(s(p, "isStock")) ? "现货" : "订货" + s(p, "arrivalTime") + "天");
        if (svc != null) {
            line.addProperty("serviceid", s(svc, "productOtherServiceID"));
            line.addProperty("servicename", s(svc, "productOtherServiceName"));
            line.addProperty("serviceprice", s(svc, "productOtherServicePrice"));
        }
        Store.list(u, "cart").add(line);
        return line;
    }

    // --- cart and order helpers ---

    static boolean sameService(JsonObject line, String sid) {
        String have = s(line, "serviceid");
        return have.equals(sid == null ? "" : sid) || have.isEmpty() && (sid == null || sid.isEmpty() || sid.equals("0"));
    }

    static int removeLines(JsonObject u, String pid, String sid) {
        int n = 0;
        for (Iterator<JsonElement> it = Store.list(u, "cart").iterator(); it.hasNext(); ) {
            JsonObject line = it.next().getAsJsonObject();
            if (s(line, "productid").equals(pid) && sameService(line, sid)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    static List<JsonObject> lines(JsonObject u, JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(b, "carid")) {
            JsonObject l = Store.find(Store.list(u, "cart"), "carid", e.getAsString());
            if (l != null && !out.contains(l)) {
                out.add(l);
            }
        }
        return out;
    }

    /** Goods and services of cart lines, each times its count. */
    static double goods(List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject l : lines) {
            sum += (d(l, "productprice") + d(l, "serviceprice")) * d(l, "count");
        }
        return round2(sum);
    }

    /**
     * The tax an invoice adds (the settings' rates, as PlaceInvoiceActivity shows it): the rate on the
     * invoice price up to the goods grossed up by that rate, the external rate on what lies above.
     * 0 without invoice; -1 for an invoice without title or price.
     */
    static double invoiceTax(Store st, JsonObject b, double goods) {
        if (!"开发票".equals(s(b, "needinvoice"))) {
            return 0;
        }
        double price = d(b, "增值税发票".equals(s(b, "invoicetype")) ? "vatinvoiceprice" : "putonginvoiceprice");
        double rate = setting(st, "shuiLv"), ext = setting(st, "externalShuiLv"), top = rate < 1 ? goods / (1 - rate) : goods;
        if (price <= 0 || s(b, "invoicetitle").isEmpty()) {
            return -1;
        }
        return round2(price <= top ? price * rate : top * rate + (price - top) * ext);
    }

    static JsonObject invoice(JsonObject b) {
        if (!"开发票".equals(s(b, "needinvoice"))) {
            return null;
        }
        boolean vat = "增值税发票".equals(s(b, "invoicetype"));
        return o("invoiceType", s(b, "invoicetype"), "invoiceTitle", s(b, "invoicetitle"), "invoicePrice", d(b, vat ? "vatinvoiceprice" : "putonginvoiceprice"),
                "invoiceContent", s(b, vat ? "vatinvoicecontent" : "putonginvoicecontent"), "invoiceCode", s(b, "VInvoiceVATCode"),
                "invoiceAddress", s(b, "VInvoiceVATRegAddr"), "invoiceTel", s(b, "VInvoiceVATRegTel"), "invoiceBank", s(b, "VInvoiceVATBank"),
                "invoiceBankAccount", s(b, "VInvoiceVATBankAccount"));
    }

    /** The name of the user's level (settings.levels by userLevelID). */
    static String level(Store st, JsonObject u) {
        JsonElement levels = st.seed.has("settings") ? st.seed.getAsJsonObject("settings").get("levels") : null;
        return levels != null && levels.isJsonObject() ? s(levels.getAsJsonObject(), s(u, "userLevelID")) : "";
    }

    static double setting(Store st, String name) {
        return st.seed.has("settings") && st.seed.get("settings").isJsonObject() ? d(st.seed.getAsJsonObject("settings"), name) : 0;
    }

    static void setAddress(Store st, JsonObject ord, JsonObject a) {
        JsonObject info = ord.has("addressInfo") ? ord.getAsJsonObject("addressInfo") : o("sendDate", "");
        info.addProperty("consigneeUserName", s(a, "consigneeUserName"));
        info.addProperty("mobile", s(a, "mobile"));
        info.addProperty("address", s(a, "address"));
        ord.add("addressInfo", info);
        ord.addProperty("areaID", (int) number(areaOf(st, a)));
        ord.addProperty("addressProName", s(a, "pro"));
        ord.addProperty("addressCityName", s(a, "city"));
        ord.addProperty("addressAreaName", s(a, "area"));
    }

    /** Delivery fields of an order from the AddOrderModel-style body (order1psmethod and its values). */
    static void delivery(Store st, JsonObject ord, JsonObject b) {
        String ps = s(b, "order1psmethod");
        JsonObject lg = logistics(st);
        boolean bwps = ps.equals("bwps"), znsn = ps.equals("znsn");
        ord.add("orderExtra", o("delivery", DELIVERY.get(ps), "remark1", bwps ? s(b, "order1bwpsmethodvalue") : "", "serviceType", bwps ? s(b, "order1bwpstypevalue") : "",
                "name", bwps ? s(b, "order1bwpspeplovalue") : "", "mobile", bwps ? s(b, "order1bwpsmobilevalue") : znsn ? s(b, "order1znsnmobilevalue") : "",
                "address", bwps ? s(b, "order1bwpsdetailvalue") : znsn ? s(b, "order1znsnaddressvalue") : ""));
        ord.addProperty("expressShowName", ps.equals("kd") ? s(Store.find(list(lg, "express"), "itemid", s(b, "order1kdvalue")), "title") : "");
        ord.addProperty("busShowName", ps.equals("kc") ? s(Store.find(list(lg, "bus"), "itemid", s(b, "order1kckcvalue")), "title") : "");
        StringBuilder city = new StringBuilder();
        for (String f : bwps ? new String[]{"order1bwpsprovalue", "order1bwpscityvalue", "order1bwpsareavalue"} : new String[0]) {
            city.append(s(Store.find(st.seedList("areas"), "cityID", s(b, f)), "cityName")).append(' ');
        }
        ord.addProperty("cityName", city.toString().trim());
        ord.getAsJsonObject("addressInfo").addProperty("sendDate", s(b, "order1timevalue"));
    }

    /** What is left to pay on an order, or -1 when it awaits no payment. */
    static double due(JsonObject ord) {
        String state = s(ord, "orderState");
        return state.equals("Created") ? d(ord, "orderPayPrice") : state.equals("SecondUnPaied") ? d(ord, "realPayFee") : -1;
    }

    /** A payment of an order has arrived: it moves to paid (or second part paid). */
    static void settle(JsonObject ord, double amount, String method) {
        ord.addProperty("paid", round2(d(ord, "paid") + amount));
        ord.addProperty("orderPayMethodName", method);
        state(ord, "SecondUnPaied".equals(s(ord, "orderState")) ? "SecondPricePaied" : "Paied", "付款时间");
    }

    /** Gives back to the balance what was paid on an order, and the points it used. */
    static void giveBack(JsonObject u, JsonObject ord) {
        if (d(ord, "paid") > 0) {
            ledger(u, d(ord, "paid"), "订单" + s(ord, "orderNo") + "退款", s(ord, "orderNo"));
            ord.addProperty("paid", 0);
        }
        if (d(ord, "usePoint") > 0) {
            points(u, d(ord, "usePoint"), "订单" + s(ord, "orderNo") + "退还积分");
            ord.addProperty("usePoint", 0);
        }
    }

    static void state(JsonObject ord, String state, String event) {
        ord.addProperty("orderState", state);
        ord.addProperty("orderStateName", STATES.get(state));
        ord.addProperty("markHTML", "订单状态：" + STATES.get(state) + (state.equals("Created") ? "，请在48小时内支付￥" + String.format(Locale.ROOT, "%.2f", d(ord, "orderPayPrice")) : ""));
        list(ord, "deList").add(o("name", event, "value", now()));
    }

    static JsonObject listed(JsonObject ord) {
        JsonArray items = new JsonArray();
        for (JsonObject it : Store.objects(list(ord, "orderItems"))) {
            items.add(pick(it, "productID", "productName", "productPicture", "serviceName", "productAmount"));
        }
        double amount = round2(d(ord, "orderProductPrice") + d(ord, "orderShuiJin"));
        return o("orderID", s(ord, "orderID"), "state", ord.get("orderState"), "showStateName", ord.get("orderStateName"), "orderTime", ord.get("orderTime"),
                "receiver", s(ord.getAsJsonObject("addressInfo"), "consigneeUserName"), "payMethod", ord.get("orderPayMethodName"),
                "logistics", s(ord.getAsJsonObject("orderExtra"), "delivery"), "totalPrice", amount, "amount", amount,
                "pointDiscountAmount", ord.get("pointDiscountAmount"), "userAccountDiscountAmount", ord.get("userAccountDiscountAmount"),
                "realPayFee", ord.get("realPayFee"), "orderItem", items);
    }

    static boolean named(JsonObject ord, String key) {
        for (JsonObject it : Store.objects(list(ord, "orderItems"))) {
            if (s(it, "productName").contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** Runs op on the request's user and its order (OrderID in the query or the JSON body). */
    static Object order(Store st, StoreServer.Req r, OrderOp op) throws Exception {
        JsonObject u = st.user(r);
        if (u == null) {
            return Store.noLogin();
        }
        JsonObject ord = Store.find(Store.list(u, "orders"), "orderID", r.q("OrderID"));
        return ord == null ? Store.code(404, "订单不存在") : op.on(u, ord);
    }

    static Object rorder(Store st, StoreServer.Req r, OrderOp op) throws Exception {
        JsonObject u = st.user(r);
        if (u == null) {
            return Store.noLogin();
        }
        JsonObject ro = Store.find(Store.list(u, "rorders"), "rOrderID", r.q("ROrderID"));
        return ro == null ? Store.code(404, "申请不存在") : op.on(u, ro);
    }

    static void rstate(JsonObject ro, String state, String event) {
        ro.addProperty("rOrderState", state);
        ro.addProperty("rOrderStateName", RSTATES.get(state));
        ro.addProperty("rOrderMarkHTML", "申请状态：" + RSTATES.get(state));
        list(ro, "deList").add(o("name", event, "value", now()));
    }

    static JsonObject rmove(Store st, JsonObject u, JsonObject ro, String from, String to, String event) {
        if (!from.contains("," + s(ro, "rOrderState") + ",")) {
            return Store.code(0, "当前状态不能进行此操作");
        }
        rstate(ro, to, event);
        UserCalls.message(st, u, "rorderdetail=" + s(ro, "rOrderID"), "您的退换货申请" + s(ro, "rOrderNo") + "已更新，" + s(ro, "rOrderMarkHTML"));
        return Store.ok();
    }

    /** The order and its item with this orderItemID, or null. */
    static JsonObject[] item(JsonObject u, String itemId) {
        for (JsonObject ord : Store.objects(Store.list(u, "orders"))) {
            JsonObject it = Store.find(list(ord, "orderItems"), "orderItemID", itemId);
            if (it != null) {
                return new JsonObject[]{ord, it};
            }
        }
        return null;
    }

    static int returnable(JsonObject u, JsonObject it) {
        int n = (int) d(it, "productAmount");
        for (JsonObject ro : Store.objects(Store.list(u, "rorders"))) {
            if (s(ro, "orderItemID").equals(s(it, "orderItemID")) && !"Cancel".equals(s(ro, "rOrderState"))) {
                n -= (int) d(ro.getAsJsonObject("rOrderItem"), "productAmount");
            }
        }
        return n;
    }

    static JsonObject comment(JsonObject u, String orderId, String productId) {
        for (JsonObject c : Store.objects(Store.list(u, "comments"))) {
            if (s(c, "orderID").equals(orderId) && s(c, "productID").equals(productId)) {
                return c;
            }
        }
        return null;
    }

    /** The delivery methods an area offers; 指哪送哪 and 上门自提 only in the seed's local areas. */
    static JsonObject logisticsFor(Store st, String areaId) {
        JsonObject lg = logistics(st);
        boolean known = Store.find(st.seedList("areas"), "cityID", areaId) != null, local = false;
        for (String id : areaChain(st, areaId)) {
            local |= has(list(lg, "localAreas"), id);
        }
        return o("code", known ? "200" : "404", "iskd", known, "iskc", known, "isbwps", known, "isznsn", known && local, "issmzt", known && local,
                "kdcontent", list(lg, "express"), "kccontent", list(lg, "bus"));
    }

    /** The area id of an address: its own field, else found by its district and city names. */
    static String areaOf(Store st, JsonObject a) {
        for (String f : new String[]{"areaid", "areaID", "areaId"}) {
            if (d(a, f) > 0) {
                return s(a, f);
            }
        }
        for (JsonObject c : Store.objects(st.seedList("areas"))) {
            JsonObject parent = Store.find(st.seedList("areas"), "cityID", s(c, "parentID"));
            if (s(c, "cityName").equals(s(a, "area")) && parent != null && s(parent, "cityName").equals(s(a, "city"))) {
                return s(c, "cityID");
            }
        }
        return "";
    }

    static boolean payOk(JsonObject u, String pwd) {
        String want = s(u, "payPassword").trim();
        if (want.isEmpty() || pwd == null || pwd.trim().isEmpty()) {
            return false;
        }
        pwd = pwd.trim();
        String b64 = Base64.getEncoder().encodeToString(pwd.getBytes(StandardCharsets.UTF_8));
        try {
            return want.equals(pwd) || want.equals(b64) || new String(Base64.getMimeDecoder().decode(want), StandardCharsets.UTF_8).equals(pwd);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Balance change with its ledger entry (MyAccountModel fields; "Get" for income). */
    static void ledger(JsonObject u, double amount, String note, String orderNo) {
        u.addProperty("account", round2(d(u, "account") + amount));
        Store.list(u, "accountLog").add(o("consumerType", amount >= 0 ? "Get" : "Pay", "title", note, "note", note, "orderNo", orderNo,
                "addTime", now(), "amount", round2(Math.abs(amount))));
    }

    static void points(JsonObject u, double n, String note) {
        u.addProperty("integral", d(u, "integral") + n);
        Store.list(u, "pointsLog").add(o("pointType", "订单", "consumerType", n >= 0 ? "Get" : "Pay", "note", note, "addTime", now(), "amount", Math.abs(n)));
    }

    static Map<String, String> names(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }
}

package com.seltarix.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltarix.app.AppTest;
import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.fragment.ShoppingCartFragment;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ShoppingCartModel;
import com.seltarix.store.Store;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs D: cart, order, payment, after-sales and comments. */
public class OrderJobsTest extends AppTest {
    static ApiService api() {
        return BaseApi.getInstance().create(ApiService.class);
    }

    /** A new logged-in user (pay password 123456) with the given products (id, count pairs) in the cart. */
    static Person shopper(int... cart) throws Exception {
        String name = newUser();
        server.store.users.get(name).addProperty("payPassword", "123456");
        Person p = login(name, "demo123");
        for (int i = 0; i < cart.length; i += 2) {
            assertEquals(200, api().getAddShopCar(p.getSessionKey(), "" + cart[i], "0", "", "" + cart[i + 1]).execute().body().getCode());
        }
        return p;
    }

    static JsonObject user(Person p) {
        return server.store.users.get(server.store.sessions.get(p.getSessionKey()));
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    static View row(RecyclerView rv, int i) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A user's tap: ButterKnife takes one tap a frame, so the looper runs after it. */
    static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void okDialog() {
        click(dialogView(R.id.dialog_alert_ok_btn));
    }

    /** A view of the newest showing dialog that has it. */
    static View dialogView(int id) {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cartTabChecksTotalsEditsCountsMovesAndChecksOut() throws Exception {
        Person p = shopper(101, 1, 107, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> MyApplication.instances.info != null);
        click(main.bottomShop);
        ShoppingCartFragment cart = (ShoppingCartFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShoppingCartFragment).findFirst().get();
        RecyclerView rv = cart.getView().findViewById(R.id.recycler_view);
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        TextView total = cart.getView().findViewById(R.id.total_money), pay = cart.getView().findViewById(R.id.go_pay);
        assertEquals("总价 ¥1350.00", total.getText().toString());
        click(row(rv, 1).findViewById(R.id.item_cb)); // the printer (newest line first)
        assertEquals("总价 ¥51.00", total.getText().toString());
        click(row(rv, 0).findViewById(R.id.iv_plus));
        assertEquals("总价 ¥76.50", total.getText().toString());
        idleUntil(() -> Store.find(Store.list(user(p), "cart"), "productid", "107").get("count").getAsString().equals("3"));
        click(cart.getView().findViewById(R.id.right_text));
        click(cart.getView().findViewById(R.id.add_care));
        okDialog();
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, Store.list(user(p), "cart").size());
        assertNotNull(Store.find(Store.list(user(p), "favorites"), "productID", 107));
        click(cart.getView().findViewById(R.id.right_text));
        click(row(rv, 0).findViewById(R.id.item_cb));
        assertEquals("去结算(1)", pay.getText().toString());
        click(pay);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1299.0, next.getDoubleExtra("totalPrice", 0), 0.001);
    }

    /** The next screen started (others started meanwhile are skipped), created as Android would. */
    static <T extends Activity> T next(Class<T> c) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(c.getName())) {
                return Robolectric.buildActivity(c, i).setup().get();
            }
        }
        throw new AssertionError(c.getSimpleName() + " was not started");
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps row i of the list in the newest dialog that shows one. */
    static void dialogRow(int i, int child) {
        click(row((RecyclerView) dialogView(R.id.recycler_view), i).findViewById(child));
    }

    /** The order screen as the cart opens it with all the user's cart lines. */
    static PlaceOrderActivity placeOrder(Person p) throws Exception {
        List<ShoppingCartModel> lines = api().getUserShopCar(p.getSessionKey()).execute().body();
        double total = 0;
        for (ShoppingCartModel l : lines) {
            total += Double.parseDouble(l.getProductprice()) * Integer.parseInt(l.getCount());
        }
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class)
                .putExtra("orede_data", new ArrayList<>(lines)).putExtra("totalPrice", total);
        PlaceOrderActivity po = Robolectric.buildActivity(PlaceOrderActivity.class, in).setup().get();
        idleUntil(() -> po.balanceTv.getText().toString().startsWith("本次可用") && po.addressTop.getVisibility() == View.VISIBLE);
        return po;
    }

    static JsonObject lastOrder(Person p) {
        JsonArray orders = Store.list(user(p), "orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void placeOrderPicksAddressDeliveryInvoiceShowsGoodsAndSubmits() throws Exception {
        Person p = shopper(101, 1, 107, 2);
        JsonObject second = Store.list(user(p), "addresses").get(0).getAsJsonObject().deepCopy();
        second.addProperty("addressID", 2);
        second.addProperty("address", "西长安街2号");
        Store.list(user(p), "addresses").add(second);
        PlaceOrderActivity po = placeOrder(p);
        assertEquals("应付:¥1350.00", po.payableMoneyBottom.getText().toString());
        click(po.findViewById(R.id.goods_ll));
        MerchBillActivty bill = next(MerchBillActivty.class);
        assertEquals("共2件", bill.rightText.getText().toString());
        assertEquals(2, bill.recyclerView.getAdapter().getItemCount());

        click(po.addressTop);
        AddressManagerActivity am = next(AddressManagerActivity.class);
        idleUntil(() -> am.listview.getAdapter() != null && am.listview.getAdapter().getItemCount() == 2);
        click(row(am.listview, 1).findViewById(R.id.address_top));
        assertTrue(am.isFinishing());
        assertEquals("北京市 北京城区 东城区 西长安街2号", po.addressItemAddress.getText().toString());

        click(po.findViewById(R.id.delivery_type_rl));
        PlaceDeliveryActivity pd = next(PlaceDeliveryActivity.class);
        idleUntil(() -> !field(pd, "kdcontent").toString().equals("[]"));
        click(pd.appoint);
        PlaceDeliveryAppointActivity ap = next(PlaceDeliveryAppointActivity.class);
        ap.addressStreet.setText("王府井大街3号");
        click(ap.findViewById(R.id.address_save));
        assertEquals("王府井大街3号", pd.appointTv.getText().toString());
        click(pd.express);
        dialogRow(1, R.id.bus_station_ll);
        assertEquals("顺丰速运", pd.expressTv.getText().toString());
        click(pd.customTime);
        click(pd.findViewById(R.id.submit_delivery));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals("快递 " + today, po.delivery_type.getText().toString());

        click(po.findViewById(R.id.invoice_info_rl));
        PlaceInvoiceActivity inv = next(PlaceInvoiceActivity.class);
        click(inv.generalInvoice);
        inv.invoiceCompany.setText("演示科技有限公司");
        inv.paragraph.setText("91110000000000000X");
        inv.invoiceMoney.setText("100");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("元 (税金:6.00元)", inv.taxTv.getText().toString());
        click(inv.findViewById(R.id.save_invoice));
        assertEquals("应付:¥1356.00", po.payableMoneyBottom.getText().toString());

        po.remarks.setText("工作日送货");
        click(po.findViewById(R.id.go_to_pay));
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CashierDeskActivity2 desk = next(CashierDeskActivity2.class);
        JsonObject ord = lastOrder(p);
        assertEquals(ord.get("orderID").getAsString(), desk.getIntent().getStringExtra("OrderId"));
        assertEquals(1356.0, ord.get("orderPayPrice").getAsDouble(), 0.001);
        assertEquals(6.0, ord.get("orderShuiJin").getAsDouble(), 0.001);
        assertEquals("顺丰速运", ord.get("expressShowName").getAsString());
        assertEquals(today, ord.getAsJsonObject("addressInfo").get("sendDate").getAsString());
        assertEquals("西长安街2号", ord.getAsJsonObject("addressInfo").get("address").getAsString());
        assertEquals("工作日送货", ord.get("orderNote").getAsString());
        assertEquals(0, Store.list(user(p), "cart").size());
    }

    /** Chooses "物流待定" on the delivery screen that the order screen opens. */
    static PlaceOrderActivity undetermined(PlaceOrderActivity po) {
        click(po.findViewById(R.id.delivery_type_rl));
        PlaceDeliveryActivity pd = next(PlaceDeliveryActivity.class);
        click(pd.undetermined);
        click(pd.findViewById(R.id.submit_delivery));
        return po;
    }

    /** Turns on balance payment and places the order with the pay password typed in the dialog. */
    static void payWithBalance(PlaceOrderActivity po, String password) {
        click(po.balanceCheckbox);
        click(po.findViewById(R.id.go_to_pay));
        ((EditText) dialogView(R.id.dialog_alert_content)).setText(password);
        click(dialogView(R.id.dialog_alert_ok_btn));
    }

    /** Chooses pay method i at the cashier and taps pay. */
    static void payBy(CashierDeskActivity2 desk, int i) throws InterruptedException {
        ListView lv = desk.payTypeRecyclerView;
        click(lv.getAdapter().getView(i, null, lv).findViewById(R.id.pay_type_rl));
        Thread.sleep(850); // the cashier ignores a second tap within 800 ms
        click(desk.findViewById(R.id.submit_pay));
    }

    static void idleUntilStarted() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void payWithBalanceThenAtTheCashierByUnionAlipayWechatAndOffline() throws Exception {
        Person p = shopper(107, 2);
        payWithBalance(undetermined(placeOrder(p)), "123456");
        idleUntilStarted();
        PlaceOrderSuccessActivity ok = next(PlaceOrderSuccessActivity.class);
        JsonObject first = lastOrder(p);
        assertEquals("Paied", first.get("orderState").getAsString());
        assertEquals(449.0, user(p).get("account").getAsDouble(), 0.001);
        try { idleUntil(() -> ok.recyclerView.getAdapter() != null && ok.recyclerView.getAdapter().getCount() == 1); } catch (AssertionError e) {
            try { System.out.println("DBG2 " + api().getOrderInfo(p.getSessionKey(), "" + first.get("orderID")).execute().body()); } catch (Exception x) { x.printStackTrace(System.out); }
            System.out.println("DBG " + ok.recyclerView.getAdapter() + " " + ok.getIntent().getExtras() + " " + first); throw e; }

        assertEquals(200, api().getAddShopCar(p.getSessionKey(), "105", "0", "", "1").execute().body().getCode());
        click(undetermined(placeOrder(p)).findViewById(R.id.go_to_pay));
        idleUntilStarted();
        CashierDeskActivity2 desk = next(CashierDeskActivity2.class);
        idleUntil(() -> desk.payTypeRecyclerView.getAdapter() != null);
        assertEquals(4, desk.payTypeRecyclerView.getAdapter().getCount());
        assertEquals("￥199.00", desk.price.getText().toString());
        JsonObject second = lastOrder(p);
        payBy(desk, 0); // 银联
        UnionPayAcrtivity union = next(UnionPayAcrtivity.class);
        System.out.println("URL " + union.webview.getUrl() + " / " + union.webview.getView());
        payBy(desk, 1); // 支付宝
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals("支付取消"));
        payBy(desk, 2); // 微信
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("Created", second.get("orderState").getAsString());
        payBy(desk, 3); // 线下
        PlaceOrderSuccessActivity ok2 = next(PlaceOrderSuccessActivity.class);
        assertTrue(ok2.getIntent().getBooleanExtra("UnderLine", false));
    }
}

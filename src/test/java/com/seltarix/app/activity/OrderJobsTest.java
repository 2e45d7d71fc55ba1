/*
 * Walks a shopper through cart, order placement, payment, order states, returns and comments,
 * driving each screen under Robolectric and checking the store's JSON objects alongside the screen
 * text. shopper seeds a user with a pay password and cart lines, and ordered places orders
 * straight through the API. placeOrder, undetermined and payWithBalance drive the order screen.
 * Later screens are taken from the application's started-activity queue by next and built with
 * setup. Several tests change store objects directly, as staff would, then reopen a screen to see
 * the new state; dialogView, views and pick search dialog view trees for the controls to tap.
 */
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

import cn.finalteam.galleryfinal.GalleryPickActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltarix.app.AppTest;
import com.seltarix.app.R;
import com.seltarix.app.fragment.ShoppingCartFragment;
import com.seltarix.app.model.AddOrderModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ShoppingCartModel;
import com.seltarix.app.view.StarBar;
import com.seltarix.store.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Order jobs: cart, order, payment, after-sales and comments. */
public class OrderJobsTest extends AppTest {
    /** A new logged-in user (pay password 123456) with the given products (id, count pairs) in the cart. */
    static Person shopper(int... cart) throws Exception {
        // The pay password is set on the store's user object, so balance payments made later by
        // this user can be checked against 123456.
        String name = newUser();
        server.store.users.get(name).addProperty("payPassword", "123456");
        Person p = login(name, "demo123");
        // cart is read in pairs, even indexes as product ids and odd ones as counts, so
        // shopper(101, 1, 107, 2) adds one of 101 and two of 107. An odd length throws on the last
        // pair. Each line is added with 0 and an empty string as the middle arguments, which add
        // no service charge, as the 1350 total below shows.
        for (int i = 0; i < cart.length; i += 2) {
            assertEquals(200, api().getAddShopCar(p.getSessionKey(), "" + cart[i], "0", "", "" + cart[i + 1]).execute().body().getCode());
        }
        return p;
    }

    static JsonObject lastOrder(Person p) {
        JsonArray orders = Store.list(user(p), "orders");
        // The newest order is the last element of the user's orders list; with no orders get(-1)
        // throws.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** A view of the newest showing dialog that has it. */
    static View dialogView(int id) {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Dialogs are searched from newest to oldest, and only showing ones count, so a dismissed
        // dialog that still holds the id is skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    static void okDialog() {
        click(dialogView(R.id.dialog_alert_ok_btn));
    }

    /** Taps row i of the list in the newest dialog that shows one. */
    static void dialogRow(int i, int child) {
        // holder gives the view holder of row i, and child picks the view inside that row that
        // receives the tap.
        click(holder((RecyclerView) dialogView(R.id.recycler_view), i).itemView.findViewById(child));
    }

    /** Picks item i on the wheel of the newest picker dialog and confirms. */
    static void pick(int i) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The decor view spans the whole dialog window, so the first NumberPicker and the 确定 text
        // are both found in it. setValue moves the wheel without scrolling, and findFirst().get()
        // throws if no 确定 is shown.
        views(root, android.widget.NumberPicker.class).get(0).setValue(i);
        click(views(root, TextView.class).stream().filter(v -> "确定".contentEquals(v.getText())).findFirst().get());
    }

    /** Views of a class in a view tree, in tree order. */
    static <T extends View> List<T> views(View root, Class<T> c) {
        // Walks depth first in pre-order: the root before its children, and children from first to
        // last. A root that is not a ViewGroup ends the loop at once.
        List<T> out = new ArrayList<>();
        if (c.isInstance(root)) {
            out.add(c.cast(root));
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((android.view.ViewGroup) root).getChildAt(i), c));
        }
        return out;
    }

    /** The next screen started (others started meanwhile are skipped), created as Android would. */
    static <T extends Activity> T next(Class<T> c) {
        // Each getNextStartedActivity call removes an intent from the queue, so screens started
        // before the wanted one are dropped for good and a later call for them fails. Nothing
        // waits here: the screen must already be started, which is why some callers run
        // idleUntilStarted first.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(c.getName())) {
                return Robolectric.buildActivity(c, i).setup().get();
            }
        }
        throw new AssertionError(c.getSimpleName() + " was not started");
    }

    static void idleUntilStarted() {
        // peekNextStartedActivity leaves the queue as it is, so the following next still finds the
        // started screen.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** The order screen as the cart opens it with all the user's cart lines. */
    static PlaceOrderActivity placeOrder(Person p) throws Exception {
        PlaceOrderActivity po = Robolectric.buildActivity(PlaceOrderActivity.class, orderIntent(p)).setup().get();
        // The order screen is ready once the balance line starts with 本次可用 and the address block
        // is visible; both are filled from server answers.
        idleUntil(() -> po.balanceTv.getText().toString().startsWith("本次可用") && po.addressTop.getVisibility() == View.VISIBLE);
        return po;
    }

    /** What the cart hands the order screen: all the user's cart lines and their total. */
    static Intent orderIntent(Person p) throws Exception {
        List<ShoppingCartModel> lines = api().getUserShopCar(p.getSessionKey()).execute().body();
        double total = 0;
        // Each line adds price × count, parsed from the strings the API returns. For shopper(101,
        // 1, 107, 2) that is 1299 × 1 + 25.5 × 2 = 1350, which goes out with the lines under
        // orede_data.
        for (ShoppingCartModel l : lines) {
            total += Double.parseDouble(l.getProductprice()) * Integer.parseInt(l.getCount());
        }
        return new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class)
                .putExtra("orede_data", new ArrayList<>(lines)).putExtra("totalPrice", total);
    }

    /** Chooses "物流待定" on the delivery screen that the order screen opens. */
    static PlaceOrderActivity undetermined(PlaceOrderActivity po) {
        // Opens delivery, chooses undetermined logistics and submits, which closes the delivery
        // screen, then returns po so calls can be chained.
        click(po.findViewById(R.id.delivery_type_rl));
        PlaceDeliveryActivity pd = next(PlaceDeliveryActivity.class);
        click(pd.undetermined);
        click(pd.findViewById(R.id.submit_delivery));
        return po;
    }

    /** Turns on balance payment and places the order with the pay password typed in the dialog. */
    static void payWithBalance(PlaceOrderActivity po, String password) {
        // Balance must be switched on before go_to_pay, so that the pay-password dialog appears;
        // the password is typed into its content field.
        click(po.balanceCheckbox);
        click(po.findViewById(R.id.go_to_pay));
        ((EditText) dialogView(R.id.dialog_alert_content)).setText(password);
        click(dialogView(R.id.dialog_alert_ok_btn));
    }

    /** Chooses pay method i at the cashier and taps pay. */
    static void payBy(CashierDeskActivity2 desk, int i) throws InterruptedException {
        // Index i counts the cashier's pay methods in list order, which the tests below use as 0
        // 银联, 1 支付宝, 2 微信, 3 线下. The row is built afresh by the adapter's getView, and its
        // pay_type_rl is clicked.
        ListView lv = desk.payTypeRecyclerView;
        click(lv.getAdapter().getView(i, null, lv).findViewById(R.id.pay_type_rl));
        Thread.sleep(850); // the cashier ignores a second tap within 800 ms
        click(desk.findViewById(R.id.submit_pay));
    }

    /** An order of n of a product placed through the app's order call (paid with the balance when asked), as the store keeps it. */
    static JsonObject ordered(Person p, int pid, int n, boolean balance) throws Exception {
        // Adds the product to the cart, then builds the order body the app sends, using that cart
        // line's carid, address 1, delivery wldd and no invoice.
        assertEquals(200, api().getAddShopCar(p.getSessionKey(), "" + pid, "0", "", "" + n).execute().body().getCode());
        AddOrderModel m = new AddOrderModel();
        JsonObject line = Store.find(Store.list(user(p), "cart"), "productid", pid);
        m.carid = new ArrayList<>(List.of(line.get("carid").getAsString()));
        m.addressid = 1;
        m.order1psmethod = "wldd";
        m.needinvoice = "不开发票";
        // Pay method 16 pays from the balance, with useaccount set to price × n, for example 49.9
        // for one of product 108, and pay password 123456. Method 13 leaves the order unpaid
        // (待付款).
        m.paymethod = balance ? 16 : 13;
        m.useaccount = balance ? "" + line.get("productprice").getAsDouble() * n : "";
        m.paypassword = balance ? "123456" : null;
        // Gson turns the model's fields into the JSON body; this okhttp3 create overload takes the
        // media type first.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new com.google.gson.Gson().toJson(m));
        assertEquals(200, api().addOrder(p.getSessionKey(), body).execute().body().getCode());
        // Returns the store's own order object, so state changes made by the app show up in it
        // later.
        return lastOrder(p);
    }

    static OrderDetailsActivity details(JsonObject order) {
        // The screen counts as ready when its state text equals the store's orderStateName, which
        // the test may have changed just before.
        Intent in = new Intent().putExtra("content_uid", order.get("orderID").getAsString());
        OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class, in).setup().get();
        idleUntil(() -> d.orderState.getText().toString().equals(order.get("orderStateName").getAsString()));
        return d;
    }

    /** Taps a button of the order screen, confirms, and waits until the store's new state shows. */
    static void confirm(OrderDetailsActivity d, View button, JsonObject order, String state) {
        click(button);
        okDialog();
        // Both the store's orderState code and the screen's state text must change, which shows
        // the screen has reloaded the order after the call.
        idleUntil(() -> state.equals(order.get("orderState").getAsString()) && d.orderState.getText().toString().equals(order.get("orderStateName").getAsString()));
    }

    static void confirm(ProductExchangDetailsActivity d, View button, JsonObject ro, String state) {
        click(button);
        okDialog();
        // The return screen closes after a confirmed action, so the test waits for it to close
        // before checking the stored rOrderState.
        idleUntil(d::isFinishing);
        assertEquals(state, ro.get("rOrderState").getAsString());
    }

    /** The order list on a state tab (as PersonalFragment's entries open it), once it lists n orders. */
    static OrderListActivity orderList(int state, int n) {
        // State is the tab to open, for example 1 for 待付款 and 3 for delivered orders in the tests
        // below.
        OrderListActivity l = Robolectric.buildActivity(OrderListActivity.class, new Intent().putExtra("State", state)).setup().get();
        idleUntil(() -> l.pullLoadMoreRecyclerView.getRecyclerView().getAdapter().getItemCount() == n + 1); // the search row comes first
        return l;
    }

    static ProductExchangDetailsActivity returnDetails(JsonObject ro) {
        Intent in = new Intent().putExtra("ROrderID", ro.get("rOrderID").getAsString());
        ProductExchangDetailsActivity d = Robolectric.buildActivity(ProductExchangDetailsActivity.class, in).setup().get();
        // Ready once the top line shows the store's rOrderStateName for this return.
        idleUntil(() -> d.apply_do_top.getText().toString().equals(ro.get("rOrderStateName").getAsString()));
        return d;
    }

    /** Sets a return's state as the store's staff would. */
    static void staff(JsonObject ro, String state, String name) {
        // Sets the state code and the name shown on screens together, so both agree when the
        // screen is reopened.
        ro.addProperty("rOrderState", state);
        ro.addProperty("rOrderStateName", name);
    }

    /** Picks a picture (a file with this content) in the gallery stand-in that was just opened. */
    static void pickPhoto(String content) throws Exception {
        // The temp file sits in the app's cache folder, and the provider registered as media
        // returns its path as the only picture.
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        java.nio.file.Files.write(photo.toPath(), content.getBytes());
        Robolectric.setupContentProvider(Pictures.class, "media").path = photo.getPath();
        // Building the gallery screen raises its picker dialog; the first list item is the photo,
        // and the positive button hands it back.
        next(GalleryPickActivity.class);
        android.app.AlertDialog pick = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        pick.getListView().performItemClick(pick.getListView().getChildAt(0), 0, 0);
        click(pick.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** The device's pictures: one file. */
    public static class Pictures extends android.content.ContentProvider {
        /**
         * Each query returns this one path as its only row, or null if it was never set.
         */
        String path;

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            // The single-value row fits only a one-column projection, since MatrixCursor rejects
            // rows of another width.
            android.database.MatrixCursor c = new android.database.MatrixCursor(columns);
            c.addRow(new Object[]{path});
            return c;
        }

        public boolean onCreate() {
            return true;
        }

        public String getType(android.net.Uri uri) {
            return null;
        }

        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        public int delete(android.net.Uri uri, String where, String[] args) {
            return 0;
        }

        public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    @Test
    public void cartTabChecksTotalsEditsCountsMovesAndChecksOut() throws Exception {
        Person p = shopper(101, 1, 107, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // bottomShop switches the main screen to the cart tab.
        click(main.bottomShop);
        ShoppingCartFragment cart = fragment(main, ShoppingCartFragment.class);
        RecyclerView rv = cart.getView().findViewById(R.id.recycler_view);
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        TextView total = cart.getView().findViewById(R.id.total_money), pay = cart.getView().findViewById(R.id.go_pay);
        // With both lines checked: 1299 × 1 + 25.5 × 2 = 1350.
        assertEquals("总价 ¥1350.00", total.getText().toString());
        click(holder(rv, 1).itemView.findViewById(R.id.item_cb)); // the printer (newest line first)
        // Unchecking the printer leaves 25.5 × 2 = 51.
        assertEquals("总价 ¥51.00", total.getText().toString());
        click(holder(rv, 0).itemView.findViewById(R.id.iv_plus));
        // Plus raises the other line to 3, and 25.5 × 3 = 76.50 shows at once. The store's count
        // only follows after a server call, hence the wait.
        assertEquals("总价 ¥76.50", total.getText().toString());
        idleUntil(() -> {
            // The store is read while holding its monitor, so this check does not interleave with
            // other code synchronised on it.
            synchronized (server.store) {
                return Store.find(Store.list(user(p), "cart"), "productid", "107").get("count").getAsString().equals("3");
            }
        });
        // right_text switches the cart to edit mode, where add_care moves the checked line, 107,
        // to favourites after OK and takes it out of the cart.
        click(cart.getView().findViewById(R.id.right_text));
        click(cart.getView().findViewById(R.id.add_care));
        okDialog();
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, Store.list(user(p), "cart").size());
        assertNotNull(Store.find(Store.list(user(p), "favorites"), "productID", 107));
        click(cart.getView().findViewById(R.id.right_text));
        // Back out of edit mode, checking the printer gives 去结算(1), and 1299 goes to the order
        // screen as totalPrice.
        click(holder(rv, 0).itemView.findViewById(R.id.item_cb));
        assertEquals("去结算(1)", pay.getText().toString());
        click(pay);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1299.0, next.getDoubleExtra("totalPrice", 0), 0.001);

        // The stand-alone cart screen shows the same store cart. Deleting its one line in edit
        // mode empties the cart and turns the button back to 编辑.
        ShoppingCartActivity sc = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        idleUntil(() -> sc.recyclerView.getAdapter().getItemCount() == 1);
        click(sc.rightText);
        click(sc.delGoods);
        okDialog();
        idleUntil(() -> sc.recyclerView.getAdapter().getItemCount() == 0);
        assertEquals(0, Store.list(user(p), "cart").size());
        assertEquals("编辑", sc.rightText.getText().toString());
    }

    @Test
    public void cartTotalsCountTheCheckedLinesWithTheirServices() throws Exception {
        Person p = shopper(107, 3, 108, 1);
        // shopper has added 107 × 3 and 108 × 1. This line adds two of 101 with the second
        // argument 2, which costs 50 more per item, as the totals show.
        assertEquals(200, api().getAddShopCar(p.getSessionKey(), "101", "2", "", "2").execute().body().getCode());
        JsonArray cart = Store.list(user(p), "cart");
        // The store keeps the lines in the order 107, 108, 101, so ids picks the 108 and 101
        // lines. Passed as carid, they start checked and 107 does not.
        String ids = cart.get(1).getAsJsonObject().get("carid").getAsString() + "," + cart.get(2).getAsJsonObject().get("carid").getAsString();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class).putExtra("carid", ids);
        ShoppingCartActivity sc = Robolectric.buildActivity(ShoppingCartActivity.class, in).setup().get();
        idleUntil(() -> sc.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("总价 ¥2747.90", sc.totalMoney.getText().toString()); // (1299 + 50) × 2 + 49.9
        assertEquals("去结算(2)", sc.goPay.getText().toString());
        assertFalse(sc.allCheck.isChecked());
        click(sc.allCheck);
        // Checking all adds 25.5 × 3 = 76.50, and 2747.90 + 76.50 = 2824.40. Unchecking all gives
        // 0, and go-pay is then refused with a toast.
        assertEquals("总价 ¥2824.40", sc.totalMoney.getText().toString());
        click(sc.allCheck);
        assertEquals("总价 ¥0.00", sc.totalMoney.getText().toString());
        click(sc.goPay);
        assertEquals("您还没有选择商品哦！", ShadowToast.getTextOfLatestToast());
        // Row 0 is the newest line, 101. Checked alone, it sends one line and totalPrice 2698,
        // which is 1299 × 2.
        click(holder(sc.recyclerView, 0).itemView.findViewById(R.id.item_cb));
        click(sc.goPay);
        Intent order = shadowOf(sc).getNextStartedActivity();
        assertEquals(1, ((List<?>) order.getSerializableExtra("orede_data")).size());
        assertEquals(2698.0, order.getDoubleExtra("totalPrice", 0), 0.001);
    }

    @Test
    public void placeOrderPicksAddressDeliveryInvoiceShowsGoodsAndSubmits() throws Exception {
        Person p = shopper(101, 1, 107, 2);
        // A second address, copied from the seeded one with id 2 and another street, gives the
        // address picker two rows.
        JsonObject second = Store.list(user(p), "addresses").get(0).getAsJsonObject().deepCopy();
        second.addProperty("addressID", 2);
        second.addProperty("address", "西长安街2号");
        Store.list(user(p), "addresses").add(second);
        PlaceOrderActivity po = placeOrder(p);
        // Until delivery and invoice are chosen, the payable amount is the goods total, 1350.
        assertEquals("应付:¥1350.00", po.payableMoneyBottom.getText().toString());
        click(po.findViewById(R.id.goods_ll));
        // The goods bill counts lines, so two lines read 共2件.
        MerchBillActivty bill = next(MerchBillActivty.class);
        assertEquals("共2件", bill.rightText.getText().toString());
        assertEquals(2, bill.recyclerView.getAdapter().getItemCount());

        click(po.addressTop);
        AddressManagerActivity am = next(AddressManagerActivity.class);
        idleUntil(() -> am.listview.getAdapter() != null && am.listview.getAdapter().getItemCount() == 2);
        // Choosing row 1 closes the picker and writes the second address into po.
        click(holder(am.listview, 1).itemView.findViewById(R.id.address_top));
        assertTrue(am.isFinishing());
        assertEquals("北京市 北京城区 东城区 西长安街2号", po.addressItemAddress.getText().toString());

        click(po.findViewById(R.id.delivery_type_rl));
        PlaceDeliveryActivity pd = next(PlaceDeliveryActivity.class);
        idleUntil(() -> !field(pd, "kdcontent").toString().equals("[]")); // the area's express companies have come
        // appoint opens a form for a delivery address; the street saved there becomes the
        // appointed address on the delivery screen.
        click(pd.appoint);
        PlaceDeliveryAppointActivity ap = next(PlaceDeliveryAppointActivity.class);
        ap.addressStreet.setText("王府井大街3号");
        click(ap.findViewById(R.id.address_save));
        assertEquals("王府井大街3号", pd.appointTv.getText().toString());
        click(pd.express);
        // Row 1 of the express dialog is 顺丰速运.
        dialogRow(1, R.id.bus_station_ll);
        assertEquals("顺丰速运", pd.expressTv.getText().toString());
        // customTime followed by submit gives the label 快递 plus today's date, formatted yyyy-MM-dd
        // in the default time zone.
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
        // The tax line updates only after the looper runs. 6% of 100 gives 6.00, and 1350 + 6 =
        // 1356.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("元 (税金:6.00元)", inv.taxTv.getText().toString());
        click(inv.findViewById(R.id.save_invoice));
        assertEquals("应付:¥1356.00", po.payableMoneyBottom.getText().toString());

        po.remarks.setText("工作日送货");
        // Submitting places the order on the server, and the cashier starts only after the answer
        // arrives, hence idleUntilStarted before next.
        click(po.findViewById(R.id.go_to_pay));
        idleUntilStarted();
        CashierDeskActivity2 desk = next(CashierDeskActivity2.class);
        JsonObject ord = lastOrder(p);
        assertEquals(ord.get("orderID").getAsString(), desk.getIntent().getStringExtra("OrderId"));
        assertEquals(1356.0, ord.get("orderPayPrice").getAsDouble(), 0.001);
        assertEquals(6.0, ord.get("orderShuiJin").getAsDouble(), 0.001);
        assertEquals("顺丰速运", ord.get("expressShowName").getAsString());
        assertEquals(today, ord.getAsJsonObject("addressInfo").get("sendDate").getAsString());
        assertEquals("西长安街2号", ord.getAsJsonObject("addressInfo").get("address").getAsString());
        assertEquals("工作日送货", ord.get("orderNote").getAsString());
        // Placing the order empties the cart.
        assertEquals(0, Store.list(user(p), "cart").size());
    }

    @Test
    public void orderTotalWithDistributionDeliveryAndAVatInvoiceAboveTheGoods() throws Exception {
        // The goods are one of 102 and two of 106, 2577 in all, as the stored orderProductPrice
        // confirms.
        Person p = shopper(102, 1, 106, 2);
        PlaceOrderActivity po = placeOrder(p);
        click(po.findViewById(R.id.delivery_type_rl));
        PlaceDeliveryActivity pd = next(PlaceDeliveryActivity.class);
        click(pd.distribution);
        PlaceDeliveryDistributionActivity dist = next(PlaceDeliveryDistributionActivity.class);
        idleUntil(() -> "东长安街1号".equals(dist.addressAddStreet.getText().toString()));
        click(dist.distribution);
        // pick(0) takes the first entry of each wheel. The first gives 专线货车配货, and the second
        // gives the service type stored as 送货上门.
        pick(0);
        click(dist.distributionService);
        pick(0);
        click(dist.findViewById(R.id.address_save));
        assertEquals("专线货车配货", pd.distributionTv.getText().toString());
        click(pd.findViewById(R.id.submit_delivery));

        click(po.findViewById(R.id.invoice_info_rl));
        PlaceInvoiceActivity inv = next(PlaceInvoiceActivity.class);
        click(inv.valueAddedTax);
        inv.invoiceCompany.setText("演示科技有限公司");
        inv.paragraph.setText("91110000000000000X");
        inv.companyAddress.setText("北京市东城区东长安街1号");
        inv.companyTel.setText("010-12345678");
        inv.cardBank.setText("工商银行");
        inv.cardNumber.setText("6222000000000000");
        // Worked: 2577 / 0.94 = 2741.49, and 6% of that is 164.49. The remaining 3000 − 2741.49 =
        // 258.51 at 10% is 25.85, so the tax is 190.34.
        inv.invoiceMoney.setText("3000");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // 6% up to the goods grossed up by it (2577 / 0.94), 10% on the rest
        assertEquals("元 (税金:190.34元)", inv.taxTv.getText().toString());
        click(inv.findViewById(R.id.save_invoice));
        assertEquals("¥190.34", po.taxMoney.getText().toString());
        // Payable is goods plus tax, 2577 + 190.34 = 2767.34, and this amount reaches the cashier
        // as payPrice.
        assertEquals("应付:¥2767.34", po.payableMoneyBottom.getText().toString());

        click(po.findViewById(R.id.go_to_pay));
        idleUntilStarted();
        assertEquals(2767.34, next(CashierDeskActivity2.class).getIntent().getDoubleExtra("payPrice", 0), 0.001);
        JsonObject ord = lastOrder(p);
        assertEquals(2577.0, ord.get("orderProductPrice").getAsDouble(), 0.001);
        assertEquals(190.34, ord.get("orderShuiJin").getAsDouble(), 0.001);
        assertEquals(2767.34, ord.get("orderPayPrice").getAsDouble(), 0.001);
        assertEquals("送货上门", ord.getAsJsonObject("orderExtra").get("serviceType").getAsString());
        // The details screen shows the same payable amount, invoice type, delivery and address
        // that the order stored.
        OrderDetailsActivity d = details(ord);
        assertEquals("￥2767.34", d.payableMoney.getText().toString());
        assertEquals("增值税发票", d.invoiceType.getText().toString());
        assertEquals("专线货车配货", d.bwpsType.getText().toString());
        assertEquals("北京市 北京城区 东城区 东长安街1号", d.bwpsProvice.getText().toString());
    }

    /** Rule: an invoice opened before the store's settings have arrived counts no tax. */
    @Test
    public void anInvoiceOpenedBeforeTheSettingsHaveArrivedCountsNoTax() {
        // No order screen comes first and no store answer has been awaited, so 100 of invoice
        // gives 0.00 tax.
        PlaceInvoiceActivity inv = Robolectric.buildActivity(PlaceInvoiceActivity.class, new Intent().putExtra("totalPrice", 100d)).setup().get();
        click(inv.generalInvoice);
        inv.invoiceMoney.setText("100");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("元 (税金:0.00元)", inv.taxTv.getText().toString());
    }

    @Test
    public void payWithBalanceThenAtTheCashierByUnionAlipayWechatAndOffline() throws Exception {
        Person p = shopper(107, 2);
        // Balance pays 107 × 2 = 51 at once: the order is Paied, the account drops from 500 to
        // 449, and the success screen lists one line.
        payWithBalance(undetermined(placeOrder(p)), "123456");
        idleUntilStarted();
        PlaceOrderSuccessActivity ok = next(PlaceOrderSuccessActivity.class);
        JsonObject first = lastOrder(p);
        assertEquals("Paied", first.get("orderState").getAsString());
        assertEquals(449.0, user(p).get("account").getAsDouble(), 0.001);
        idleUntil(() -> ok.recyclerView.getAdapter() != null && ok.recyclerView.getAdapter().getCount() == 1);

        // A second order, one of 105 at 199, is placed without balance and goes to the cashier
        // unpaid.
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
        assertTrue(union.webview.getUrl().startsWith(server.base + "m/api/apppay/?"));
        assertTrue(union.webview.getUrl().contains("&OrderID=" + second.get("orderID").getAsString() + "&"));
        // Leaving the 银联 page by top_back reports 支付取消.
        click(union.findViewById(R.id.top_back));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // Resetting the toast record lets the next wait see a fresh 支付取消 instead of the old one.
        ShadowToast.reset();
        payBy(desk, 1); // 支付宝
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals("支付取消"));
        payBy(desk, 2); // 微信
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // None of the three online attempts has paid the order.
        assertEquals("Created", second.get("orderState").getAsString());
        payBy(desk, 3); // 线下
        PlaceOrderSuccessActivity ok2 = next(PlaceOrderSuccessActivity.class);
        // The offline choice shows the success screen with UnderLine set, while the order stays
        // unpaid until a transfer is recorded.
        assertTrue(ok2.getIntent().getBooleanExtra("UnderLine", false));
        idleUntil(() -> ok2.recyclerView.getAdapter() != null);

        Intent in = new Intent().putExtra("content_uid", second.get("orderID").getAsString());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, in).setup().get();
        // In the details screen, 继续支付 reopens the cashier for the unpaid order.
        idleUntil(() -> "继续支付".equals(details.orderBtRed.getText().toString()) && details.orderBtRed.getVisibility() == View.VISIBLE);
        click(details.orderBtRed);
        CashierDeskActivity2 desk2 = next(CashierDeskActivity2.class);
        idleUntil(() -> desk2.payTypeRecyclerView.getAdapter() != null);
        payBy(desk2, 3);
        UnderLinePayActivity under = next(UnderLinePayActivity.class);
        click(under.findViewById(R.id.underline_save));
        // Saving without a bank is refused; pick(2) then chooses the third bank, which is recorded
        // as 建设银行.
        assertEquals("请选择收款银行", ShadowToast.getTextOfLatestToast());
        click(under.findViewById(R.id.underline_bank_rl));
        pick(2);
        under.underlineMoney.setText("199");
        under.underlineDate.setText("2026-03-05");
        under.underlineNote.setText("网银转账");
        click(under.findViewById(R.id.underline_save));
        idleUntil(under::isFinishing);
        // The store marks the order paid, with realPayNote joining bank, date and note by spaces,
        // and the cashier behind it closes as well.
        assertEquals("Paied", second.get("orderState").getAsString());
        assertEquals("建设银行 2026-03-05 网银转账", second.get("realPayNote").getAsString());
        assertTrue(desk2.isFinishing());
    }

    @Test
    public void balanceTappedBeforeTheAccountHasArrivedStaysOff() throws Exception {
        Person p = shopper(107, 2);
        Intent in = orderIntent(p);
        PlaceOrderActivity po;
        synchronized (server.store) { // the store answers nothing meanwhile
            po = Robolectric.buildActivity(PlaceOrderActivity.class, in).setup().get();
            // This tap arrives while the account is still unknown, so the checkbox stays off. Once
            // 本次可用 shows, the same tap turns it on.
            click(po.balanceCheckbox);
        }
        assertFalse(po.balanceCheckbox.isChecked());
        idleUntil(() -> po.balanceTv.getText().toString().startsWith("本次可用"));
        click(po.balanceCheckbox);
        assertTrue(po.balanceCheckbox.isChecked());
    }

    @Test
    public void balancePaymentWithAWrongPayPasswordPlacesNoOrder() throws Exception {
        Person p = shopper(107, 2);
        PlaceOrderActivity po = undetermined(placeOrder(p));
        // A wrong password changes nothing: balance is off, payable is 51, there is no order, the
        // account stays at 500, the cart line is kept and no screen starts.
        payWithBalance(po, "654321");
        idleUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(po.balanceCheckbox.isChecked());
        assertEquals("应付:¥51.00", po.payableMoneyBottom.getText().toString());
        assertEquals(0, Store.list(user(p), "orders").size());
        assertEquals(500.0, user(p).get("account").getAsDouble(), 0.001);
        assertEquals(1, Store.list(user(p), "cart").size());
        assertNull(shadowOf(po).getNextStartedActivity());
    }

    @Test
    public void ordersListByStateAndDetailsCancelWithdrawRefundDeliveryReceiptAndDelete() throws Exception {
        Person p = shopper();
        // Three orders: 107 unpaid, 108 paid from the balance, and 105 unpaid but marked delivered
        // straight in the store. The balance payment leaves 500 − 49.9 = 450.1.
        JsonObject unpaid = ordered(p, 107, 1, false), paid = ordered(p, 108, 1, true), sent = ordered(p, 105, 1, false);
        sent.addProperty("orderState", "Deliveried");
        sent.addProperty("orderStateName", "已发货");
        assertEquals(450.1, user(p).get("account").getAsDouble(), 0.001);

        // Tab 1 lists only the unpaid 107 order. Row 0 is the search row, so the order is row 1.
        OrderListActivity list = orderList(1, 1);
        RecyclerView rv = list.pullLoadMoreRecyclerView.getRecyclerView();
        assertEquals("待付款", list.headTips.getText().toString());
        click(holder(rv, 1).itemView.findViewById(R.id.good_item_rl));
        OrderDetailsActivity d = next(OrderDetailsActivity.class);
        idleUntil(() -> "待付款".equals(d.orderState.getText().toString()));
        assertEquals(View.VISIBLE, d.remainingTimeLl.getVisibility());
        // The remaining-time counter starts above 47 hours, and ￥25.50 is one of product 107.
        assertTrue(d.remainingTime.getRemainTime() > 47 * 3600 * 1000L);
        assertEquals("￥25.50", d.payableMoney.getText().toString());
        // Cancelling turns the white button into 加入购物车, hides the timer, and takes the order off
        // the unpaid tab, leaving only the search row.
        confirm(d, d.orderBtWhite, unpaid, "Cancel");
        assertEquals("加入购物车", d.orderBtWhite.getText().toString());
        assertEquals(View.GONE, d.remainingTimeLl.getVisibility());
        idleUntil(() -> rv.getAdapter().getItemCount() == 1); // a cancelled order leaves the unpaid ones

        click(list.headTips);
        // Filter row 5 is 已取消. That list holds the cancelled order with a delete button, and
        // deleting it after OK removes it from the store.
        dialogRow(5, R.id.filter_type);
        assertEquals("已取消", list.headTips.getText().toString());
        idleUntil(() -> rv.getAdapter().getItemCount() == 2 && holder(rv, 1).itemView.findViewById(R.id.order_del).getVisibility() == View.VISIBLE);
        click(holder(rv, 1).itemView.findViewById(R.id.order_del));
        okDialog();
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertNull(Store.find(Store.list(user(p), "orders"), "orderID", unpaid.get("orderID")));

        OrderDetailsActivity d2 = details(paid);
        // The paid order's delivery can still be changed; self pickup is stored in
        // orderExtra.delivery.
        click(d2.findViewById(R.id.delivery_ll));
        PlaceDeliveryActivity pd = next(PlaceDeliveryActivity.class);
        click(pd.goSince);
        click(pd.findViewById(R.id.submit_delivery));
        idleUntil(() -> "上门自提".equals(d2.deliveryTypeTv.getText().toString()));
        assertEquals("上门自提", paid.getAsJsonObject("orderExtra").get("delivery").getAsString());
        // Cancelling a paid order moves it to AgreenUnCancel and relabels the white button 撤回取消,
        // which restores Paied. After a second cancel, 退款申请 on the red button refunds it, and 49.9
        // returns to the account.
        confirm(d2, d2.orderBtWhite, paid, "AgreenUnCancel");
        assertEquals("撤回取消", d2.orderBtWhite.getText().toString());
        confirm(d2, d2.orderBtWhite, paid, "Paied");
        confirm(d2, d2.orderBtWhite, paid, "AgreenUnCancel");
        assertEquals("退款申请", d2.orderBtRed.getText().toString());
        confirm(d2, d2.orderBtRed, paid, "Refund");
        assertEquals(500.0, user(p).get("account").getAsDouble(), 0.001);

        OrderDetailsActivity d3 = details(sent);
        // A delivered order offers 确认收货, which completes it and turns the button into 评论.
        assertEquals("确认收货", d3.orderBtRed.getText().toString());
        confirm(d3, d3.orderBtRed, sent, "Complete");
        assertEquals("评论", d3.orderBtRed.getText().toString());
    }

    @Test
    public void aConfirmedSecondPaymentOrderIsCancelledFromItsDetails() throws Exception {
        Person p = shopper();
        JsonObject paid = ordered(p, 108, 1, true);
        // The state is set straight in the store; the details screen still offers 取消订单, and
        // cancelling moves the order to AgreenUnCancel.
        paid.addProperty("orderState", "SecondPriceConfirmedPaied");
        paid.addProperty("orderStateName", "后续支付已确认");
        OrderDetailsActivity d = details(paid);
        assertEquals("取消订单", d.orderBtWhite.getText().toString());
        confirm(d, d.orderBtWhite, paid, "AgreenUnCancel");
    }

    @Test
    public void aDeliveredOrderOffersNoCancel() throws Exception {
        Person p = shopper();
        JsonObject sent = ordered(p, 105, 1, false);
        sent.addProperty("orderState", "Deliveried");
        sent.addProperty("orderStateName", "已发货");
        OrderDetailsActivity d = details(sent);
        // Neither the details screen nor the row on tab 3 shows a cancel control, and the API
        // refuses with 该订单不能取消, leaving the state as it was.
        assertEquals(View.GONE, d.orderBtWhite.getVisibility());
        assertEquals(View.GONE, d.icOrderRight.getVisibility());
        assertEquals(View.GONE, holder(orderList(3, 1).pullLoadMoreRecyclerView.getRecyclerView(), 1).itemView.findViewById(R.id.order_bt_white).getVisibility());
        assertEquals("该订单不能取消", api().getCancelOrder(p.getSessionKey(), sent.get("orderID").getAsString()).execute().body().getMsg());
        assertEquals("Deliveried", sent.get("orderState").getAsString());
    }

    @Test
    public void returnsApplyWithPhotosListCancelConfirmCompleteAndPayTheDifference() throws Exception {
        Person p = shopper();
        // A completed order of two printers is the one the return is made from.
        JsonObject done = ordered(p, 101, 2, false);
        done.addProperty("orderState", "Complete");
        OrderDetailsActivity od = details(done);
        ListView items = od.orderItemsRecyclerView;
        // item_exchange on the first goods row opens the return form for that product.
        click(items.getAdapter().getView(0, null, items).findViewById(R.id.item_exchange));
        // Permissions are granted after the tap but before next builds the form, so the form is
        // created with them in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ProductExchangApplyActivity apply = next(ProductExchangApplyActivity.class);
        idleUntil(() -> apply.goodsTitle.getText().toString().equals("赛塔激光打印机 LP-200"));
        click(apply.findViewById(R.id.submit));
        // Without a description, submit is refused.
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        click(apply.findViewById(R.id.apply_img_add));
        pickPhoto("JPEG photo");
        assertEquals(1, apply.flowLayout.getChildCount());
        // Plus raises the returned amount from 1 to 2, the whole order, and exchange_goods sets
        // the type to 换货.
        click(apply.tvNum.findViewById(R.id.iv_plus));
        click(apply.findViewById(R.id.exchange_goods));
        apply.applyContent.setText("开机卡纸");
        click(apply.findViewById(R.id.submit));
        idleUntil(apply::isFinishing);
        JsonObject ro = Store.list(user(p), "rorders").get(0).getAsJsonObject();
        assertEquals("换货", ro.get("rOrderType").getAsString());
        assertEquals(2, ro.getAsJsonObject("rOrderItem").get("productAmount").getAsInt());
        // The store keeps the photo's file name, and its bytes are filed under upload/images/.
        assertArrayEquals("JPEG photo".getBytes(), server.store.files.get("upload/images/" + ro.get("photos").getAsString()));

        ProductExchangeActivity list = Robolectric.buildActivity(ProductExchangeActivity.class).setup().get();
        RecyclerView rv = list.pullLoadMoreRecyclerView.getRecyclerView();
        // The list has two rows and the return is row 1. Its details offer 撤销, which cancels it,
        // after which the row reads 已撤销.
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        click(holder(rv, 1).itemView.findViewById(R.id.apply_ll));
        ProductExchangDetailsActivity d1 = next(ProductExchangDetailsActivity.class);
        idleUntil(() -> "撤销".equals(d1.apply_bt_white.getText().toString()) && d1.apply_bt_white.getVisibility() == View.VISIBLE);
        confirm(d1, d1.apply_bt_white, ro, "Cancel");
        idleUntil(() -> ((TextView) holder(rv, 1).itemView.findViewById(R.id.apply_do)).getText().toString().equals("已撤销"));

        // A copy with rOrderID 1 serves as a second return, which staff move to Confirmed.
        JsonObject ro2 = ro.deepCopy();
        ro2.addProperty("rOrderID", 1);
        Store.list(user(p), "rorders").add(ro2);
        staff(ro2, "Confirmed", "审核通过");
        ProductExchangDetailsActivity d = returnDetails(ro2);
        // The red button asks for the delivery method in a dialog. The typed text is stored in
        // rOrderExtra.delivery, and the screen closes.
        click(d.apply_bt_red);
        ((EditText) dialogView(R.id.dialog_alert_content)).setText("自己送回");
        click(dialogView(R.id.dialog_alert_ok_btn));
        idleUntil(d::isFinishing);
        assertEquals("自己送回", ro2.getAsJsonObject("rOrderExtra").get("delivery").getAsString());
        d = returnDetails(ro2);
        assertEquals("北京市 北京城区 东城区 东长安街1号", d.take_over_address.getText().toString());
        assertEquals("收货信息", d.apply_bt_white.getText().toString());
        // Reopened, the screen shows the store's receiving address and 收货信息, which confirms the
        // address and sets ConfirmedAddress.
        confirm(d, d.apply_bt_white, ro2, "ConfirmedAddress");
        staff(ro2, "PriceChange", "待支付差价");
        ro2.getAsJsonObject("rModel").addProperty("amount", 30);
        ro2.getAsJsonObject("rModel").addProperty("payInfo", "换新机型差价由买家支付");
        d = returnDetails(ro2);
        // With amount 30, the payInfo line reads the staff note followed by the sum as 30.0, and
        // the red button opens the cashier for ￥30.00.
        assertEquals("换新机型差价由买家支付,你需要支付30.0元", d.apply_payInfo.getText().toString());
        click(d.apply_bt_red);
        CashierDeskActivity2 desk = next(CashierDeskActivity2.class);
        assertEquals("￥30.00", desk.price.getText().toString());
        idleUntil(() -> desk.payTypeRecyclerView.getAdapter() != null);
        // The 支付宝 attempt is cancelled, so the return stays PriceChange.
        payBy(desk, 1);
        idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("PriceChange", ro2.get("rOrderState").getAsString());
        staff(ro2, "SendOut", "已发出");
        d = returnDetails(ro2);
        assertEquals("确认完成", d.apply_bt_white.getText().toString());
        // After staff send the goods out, 确认完成 completes the return.
        confirm(d, d.apply_bt_white, ro2, "Complete");
    }

    @Test
    public void commentsFilteredAndAProductCommented() throws Exception {
        Person p = shopper();
        // Two completed orders: one printer, then three of 107.
        for (JsonObject o : List.of(ordered(p, 101, 1, false), ordered(p, 107, 3, false))) {
            o.addProperty("orderState", "Complete");
        }
        MyCommentActivity mc = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        RecyclerView rv = mc.pullLoadMoreRecyclerView.getRecyclerView();
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        click(mc.headTips);
        // Filter row 2 is 未评论, and both orders are still uncommented.
        dialogRow(2, R.id.filter_type);
        assertEquals("未评论", mc.headTips.getText().toString());
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        click(holder(rv, 1).itemView.findViewById(R.id.add_comment)); // the older order: the printer
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The second star bar is set to 4 and the first is left as it is; the store records them
        // as weakPoint 4 and advantage 5. The first text field is the title, and the second button
        // submits.
        views(sheet, StarBar.class).get(1).setStar(4);
        views(sheet, EditText.class).get(0).setText("打印清晰，送货快");
        click(views(sheet, android.widget.Button.class).get(1));
        // The commented order leaves the uncommented list, and filter row 1 then shows it with its
        // stars and text.
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        JsonObject c = Store.list(user(p), "comments").get(0).getAsJsonObject();
        assertEquals("101", c.get("productID").getAsString());
        assertEquals("5", c.get("advantage").getAsString());
        assertEquals("4", c.get("weakPoint").getAsString());
        assertEquals("打印清晰，送货快", c.get("title").getAsString());
        click(mc.headTips);
        dialogRow(1, R.id.filter_type);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1 && holder(rv, 0).itemView.findViewById(R.id.comment_star_ll).getVisibility() == View.VISIBLE);
        assertEquals("打印清晰，送货快", ((TextView) holder(rv, 0).itemView.findViewById(R.id.comment_tv)).getText().toString());
    }
}

/*
 * Robolectric tests that drive the personal-area screens against the test server's in-memory
 * store: each test logs in a fresh user with user(), seeds that user's JsonObject record
 * (addresses, invoices, orders, messages, ledgers), builds screens, clicks through them, then
 * checks both the views and the record the server changed in place. Screen chains go click, then
 * started() to wait for and check the queued intent, then next() to build that screen from it. The
 * static person and the events list are shared across tests; listener is registered on AppBus only
 * inside try blocks whose finally unregisters it and clears events, so no payload leaks into
 * another test.
 */
package com.seltarix.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.util.MQChatActivity;
import com.seltarix.app.AppTest;
import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.AddressManagerAdapter;
import com.seltarix.app.adapter.CityAdapter;
import com.seltarix.app.adapter.InvoiceAdapter;
import com.seltarix.app.adapter.MyMessageAdapter;
import com.seltarix.app.enums.AddressCodeEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEveInvoiceDetails;
import com.seltarix.app.listener.BusEventAddress;
import com.seltarix.app.listener.BusEventLogin;
import com.seltarix.app.model.AddressModel;
import com.seltarix.app.model.InvoiceModel;
import com.seltarix.app.model.PayMethodModel;
import com.seltarix.app.model.Person;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Personal jobs: addresses, invoices and the personal centre. */
public class PersonalJobsTest extends AppTest {
    /**
     * Set on every user() call, so it holds only the latest login; the unread-count and
     * customer-centre tests read its session key and post it on the bus.
     */
    static Person person;

    /** A new logged-in user; its store record. */
    static JsonObject user() throws Exception {
        // A fresh account per test keeps tests from seeing each other's addresses, orders or
        // messages; every account shares the password passed to login.
        String name = newUser();
        person = login(name, "demo123");
        // The store's own record is returned, so a test can seed it before screens load and can
        // wait on it, such as book.size(), as the server's answers change it.
        return server.store.users.get(name);
    }

    /** Builds the screen that the given one starts (as Android would), asserting its class. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        // from is not read: the intent comes from the application-wide queue of started screens,
        // so the screen built is whichever one was queued next, after started() has checked its
        // class; setup() takes it through create, start and resume.
        return Robolectric.buildActivity(c, started(c)).setup().get();
    }

    static int count(RecyclerView rv) {
        // -1 with no adapter keeps it apart from an empty list (0), so a wait for "> 0" or "== 1"
        // cannot pass before the adapter is set.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Picks the first entry of each level: province, city, district. */
    static void pickRegion(Activity add) {
        // The province screen must already be queued by the click on the region row; this consumes
        // that intent.
        Activity a = next(add, AddressProvinceActivity.class);
        // The null in the last slot marks the district level: after its first row is clicked no
        // further screen is built, so there are three clicks and two more screens. With the seeded
        // regions the first entries give the text 北京市北京城区东城区 and areaid 110101.
        for (Class<? extends Activity> c : new Class[]{AddressCityActivity.class, AddressDistrictActivity.class, null}) {
            RecyclerView rv = a.findViewById(R.id.recyclerView);
            // Each level loads its rows asynchronously; clicking before count > 0 would find no
            // holder at 0.
            idleUntil(() -> count(rv) > 0);
            click(((CityAdapter.ViewHolder) holder(rv, 0)).city);
            a = c == null ? a : next(a, c);
        }
    }

    /** Waits until a screen is started; asserts its class and returns its intent. */
    static Intent started(Class<?> c) {
        // A one-slot array lets the lambda store the intent it polled, since a captured local
        // cannot be reassigned.
        Intent[] i = new Intent[1];
        // Polling consumes intents in order, so the first one queued is checked; an unexpected
        // screen fails the assert at once instead of being skipped.
        idleUntil(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(c.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    /** Picks a label in the time filter picker that is showing. */
    static void choose(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The null text filter takes the first NumberPicker in the dialog's view tree.
        NumberPicker wheel = find(d.getWindow().getDecorView(), NumberPicker.class, null);
        // The picker's value is the label's index among its displayed values, so labels are
        // matched by text, not by position.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(label));
        // The selection takes effect only after the dialog's confirm button, 确定, is clicked.
        click(find(d.getWindow().getDecorView(), TextView.class, "确定"));
    }

    /**
     * Arguments come in key, value pairs: each even slot must be a String key, and each odd slot
     * is turned into JSON by Gson, so numbers, strings and JsonElements all fit. An odd count
     * throws ArrayIndexOutOfBoundsException on the missing value.
     */
    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static String time(LocalDateTime t) {
        // Local time to whole seconds, with a literal T and no zone, the shape the seeded store
        // records use for their times.
        return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    /**
     * Filled only by listener; tests read index 0 as the one event posted by a single pick.
     */
    static final List<Object> events = new ArrayList<>();
    static final Object listener = new Object() {
        @Subscribe
        public void address(BusEventAddress e) {
            events.add(e.getAddress());
        }

        @Subscribe
        public void invoice(BusEveInvoiceDetails e) {
            events.add(e.getInvoice());
        }
    };

    @Test
    public void addressBookAddsEditsDeletesAndPicks() throws Exception {
        // The seeded user starts with exactly one address, which the wait for one row below relies
        // on.
        JsonArray book = user().getAsJsonArray("addresses");
        // Default mode makes the list manage addresses; the Check mode used later makes a row tap
        // pick one.
        Intent intent = new Intent().putExtra("CurrentType", AddressCodeEnum.Default.getKey());
        AddressManagerActivity list = Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get();
        idleUntil(() -> count(list.listview) == 1);
        click(list.inquiryAdd);
        AddressAddActivity add = next(list, AddressAddActivity.class);
        click(add.findViewById(R.id.address_city_rl));
        pickRegion(add);
        assertEquals("北京市北京城区东城区", add.addressCity.getText().toString());
        add.addressStreet.setText("西长安街2号");
        add.addressName.setText("张三");
        add.addressTel.setText("13912345678");
        add.defaultCb.setChecked(true);
        click(add.addressSave);
        // The server appends the new address, so it is index 1 and the seeded one stays at index
        // 0.
        idleUntil(() -> book.size() == 2);
        JsonObject saved = book.get(1).getAsJsonObject();
        // Saving a default clears the flag on the old default, so exactly one record holds Y.
        assertEquals("Y", saved.get("isDefault").getAsString());
        assertEquals("N", book.get(0).getAsJsonObject().get("isDefault").getAsString());
        assertEquals(110101, saved.get("areaid").getAsInt());
        // Building the list the save returned to consumes its queued intent, so later started()
        // calls do not meet it first.
        next(add, AddressManagerActivity.class);

        // the list shows the default first; edit it
        AddressManagerActivity list2 = Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get();
        idleUntil(() -> count(list2.listview) == 2);
        // Row 0 is the new default, the address saved above.
        click(((AddressManagerAdapter.ViewHolder) holder(list2.listview, 0)).address_edit_ll);
        AddressAddActivity edit = next(list2, AddressAddActivity.class);
        // The edit screen fills its fields asynchronously from the record; typing before that
        // would be overwritten.
        idleUntil(() -> edit.addressName.getText().toString().equals("张三"));
        edit.addressName.setText("李四");
        click(edit.addressSave);
        // The server edits the same JsonObject in place, and the unchanged size proves the edit
        // did not add a record.
        idleUntil(() -> saved.get("consigneeUserName").getAsString().equals("李四"));
        assertEquals(2, book.size());

        // delete the other one, then pick the remaining one for an order
        click(((AddressManagerAdapter.ViewHolder) holder(list2.listview, 1)).address_del_ll);
        // Delete asks first; only the dialog's OK sends the request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok_btn));
        idleUntil(() -> book.size() == 1);
        // Registered before the picker is built so the event posted by the pick is caught.
        AppBus.getInstance().register(listener);
        try {
            Intent pick = new Intent().putExtra("CurrentType", AddressCodeEnum.Check.getKey());
            AddressManagerActivity picker = Robolectric.buildActivity(AddressManagerActivity.class, pick).setup().get();
            idleUntil(() -> count(picker.listview) == 1);
            // In Check mode tapping the row's top area posts the address and closes the screen
            // instead of opening the editor.
            click(((AddressManagerAdapter.ViewHolder) holder(picker.listview, 0)).address_top);
            assertEquals(saved.get("addressID").getAsInt(), ((AddressModel) events.get(0)).getAddressID());
            assertTrue(picker.isFinishing());
        } finally {
            AppBus.getInstance().unregister(listener);
            events.clear();
        }
    }

    @Test
    public void addressWithAnEmptyFieldIsNotSent() throws Exception {
        JsonArray book = user().getAsJsonArray("addresses");
        // ViewType Add opens the form empty, without going through the list.
        Intent intent = new Intent().putExtra("ViewType", AddressCodeEnum.Add.getKey()).putExtra("CurrentType", AddressCodeEnum.Default.getKey());
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, intent).setup().get();
        add.addressStreet.setText("西长安街2号");
        add.addressName.setText("张三");
        add.addressTel.setText("13912345678");
        click(add.addressSave);
        // The region is checked before the other fields, so it is the first refusal even though
        // street, name and phone are filled.
        assertEquals("请选择配送省市", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.address_city_rl));
        pickRegion(add);
        add.addressName.setText("");
        click(add.addressSave);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        add.addressName.setText("张三");
        // Seven digits fail the phone check, while the eleven-digit number above passes.
        add.addressTel.setText("1391234");
        click(add.addressSave);
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
        // Running queued work first means any request a save had sent would have landed before the
        // store is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, book.size());
        // A refused save also opens no screen.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void invoicesListByTypeAddEditDeleteAndChoose() throws Exception {
        JsonArray invoices = user().getAsJsonArray("invoices");
        // ViewType 1 is the VAT list; the seeded invoice is not in it, so after one add the list
        // shows exactly one row.
        InvoiceActivity vat = Robolectric.buildActivity(InvoiceActivity.class, new Intent().putExtra("ViewType", 1)).setup().get();
        click(vat.inquiryAdd);
        InvoiceAddActivity add = next(vat, InvoiceAddActivity.class);
        // The VAT-only fields are shown because the add screen inherits the list's type.
        assertEquals(View.VISIBLE, add.valueAddedInvoice.getVisibility());
        add.invoiceCompany.setText("新华公司");
        add.paragraph.setText("91110000123456789A");
        add.companyAddress.setText("北京市东城区1号");
        add.companyTel.setText("010-12345678");
        add.cardBank.setText("工商银行");
        add.cardNumber.setText("6222000011112222");
        click(add.findViewById(R.id.invoice_save));
        // The store had one invoice, so the new one is index 1.
        idleUntil(() -> invoices.size() == 2);
        // The bank field is sent as invoiceVATBank.
        assertEquals("工商银行", invoices.get(1).getAsJsonObject().get("invoiceVATBank").getAsString());
        // Saving returns to the list, built here from the queued intent.
        InvoiceActivity vat2 = next(add, InvoiceActivity.class);
        idleUntil(() -> count(vat2.recyclerView) == 1);

        click(((InvoiceAdapter.ViewHolder) holder(vat2.recyclerView, 0)).address_edit_ll);
        InvoiceAddActivity edit = next(vat2, InvoiceAddActivity.class);
        // The edit screen opens with the stored card number already filled.
        assertEquals("6222000011112222", edit.cardNumber.getText().toString());
        edit.invoiceCompany.setText("新华股份公司");
        click(edit.findViewById(R.id.invoice_save));
        // The edit changes invoiceName on the same record, not a new one.
        idleUntil(() -> invoices.get(1).getAsJsonObject().get("invoiceName").getAsString().equals("新华股份公司"));

        click(((InvoiceAdapter.ViewHolder) holder(vat2.recyclerView, 0)).address_del_ll);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok_btn));
        // After the OK in the delete dialog the store is back to the seeded invoice alone.
        idleUntil(() -> invoices.size() == 1);

        // choose the plain invoice for an order
        InvoiceActivity plain = Robolectric.buildActivity(InvoiceActivity.class, new Intent().putExtra("ViewType", 0)).setup().get();
        idleUntil(() -> count(plain.recyclerView) == 1);
        AppBus.getInstance().register(listener);
        try {
            click(((InvoiceAdapter.ViewHolder) holder(plain.recyclerView, 0)).address_top);
            // The posted invoice is the seeded one, carrying its company name.
            assertEquals("演示科技有限公司", ((InvoiceModel) events.get(0)).getInvoiceVATCompanyName());
            assertTrue(plain.isFinishing());
        } finally {
            AppBus.getInstance().unregister(listener);
            events.clear();
        }
    }

    /** Rule: with no stored user the list still offers the add screen; its save is refused, not a crash. */
    @Test
    public void anInvoiceSavedWithNoStoredUserIsRefused() {
        // No user() call comes first, so the screen runs without a user logged in by this test.
        InvoiceActivity list = Robolectric.buildActivity(InvoiceActivity.class, new Intent().putExtra("ViewType", 0)).setup().get();
        click(list.inquiryAdd);
        InvoiceAddActivity add = next(list, InvoiceAddActivity.class);
        add.invoiceCompany.setText("新华公司");
        add.paragraph.setText("91110000123456789A");
        click(add.findViewById(R.id.invoice_save));
        // The refusal shows as the toast 操作失败 instead of an exception.
        idleUntil(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The main screen once its home tab has loaded (its last answer, the service phone, has arrived). */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> MyApplication.instances.info != null);
        return main;
    }

    /**
     * nextId() is called twice, so orderNo is built from a different id than orderID. The order is
     * appended to the user's orders and returned so a test can read its ids.
     */
    static JsonObject order(JsonObject u, String state, double paid, String time) {
        JsonObject o = json("orderID", server.store.nextId(), "orderNo", "NO" + server.store.nextId(), "orderState", state, "orderTime", time,
                "orderPayPrice", paid, "userAccountDiscountAmount", 0, "orderPayMethodName", "银联支付", "addressInfo", new JsonObject(),
                "orderItems", new JsonArray());
        u.getAsJsonArray("orders").add(o);
        return o;
    }

    @Test
    public void personalTabShowsProfileCountsAndOpensEveryEntry() throws Exception {
        JsonObject u = user();
        // Replacing the seeded orders makes these four the only ones counted.
        u.add("orders", new JsonArray());
        String now = time(LocalDateTime.now());
        // Two Created orders give the unpaid count 2, one SendOut gives 1 awaiting delivery, and
        // one Deliveried gives 1 received.
        order(u, "Created", 10, now);
        order(u, "Created", 20, now);
        order(u, "SendOut", 30, now);
        order(u, "Deliveried", 40.5, now);
        MainActivity main = home();
        click(main.bottomPersonal);
        View v = fragment(main, com.seltarix.app.fragment.PersonalFragment.class).getView();
        TextView level = v.findViewById(R.id.personal_level), received = v.findViewById(R.id.receipted_num);
        // Profile text and counts come from separate answers; the level text and the received
        // count becoming visible mark both as arrived.
        idleUntil(() -> level.getText().length() > 0 && received.getVisibility() == View.VISIBLE);
        assertEquals(u.get("userName").getAsString(), ((TextView) v.findViewById(R.id.personal_name)).getText().toString());
        assertEquals("银牌会员", level.getText().toString());
        assertEquals("\uFFE5500.00", ((TextView) v.findViewById(R.id.my_balance)).getText().toString());
        assertEquals("1200.00", ((TextView) v.findViewById(R.id.my_integral)).getText().toString());
        assertEquals("2", ((TextView) v.findViewById(R.id.created_num)).getText().toString());
        assertEquals("1", ((TextView) v.findViewById(R.id.paied_num)).getText().toString());
        assertEquals("1", received.getText().toString());
        // The spending total counts only orders past Created: 30 + 40.5 = 70.50, while the Created
        // 10 and 20 are left out.
        idleUntil(() -> ((TextView) v.findViewById(R.id.my_consume)).getText().toString().equals("70.50"));

        // Pairs of view id and target: a Class means that screen opens, and an Integer means the
        // order list opens with that number as its State extra.
        Object[] entries = {R.id.my_data, MyDataActivity.class, R.id.my_care, MyCareActivity.class, R.id.personal_setting, SettingActivity.class,
                R.id.my_integral_ll, AccountIntegralActivity.class, R.id.my_balance_ll, AccountBalanceActivity.class,
                R.id.my_consume_ll, ShoppingSheetActivity.class, R.id.customer, CustomerCenterActivity.class, R.id.all_order, OrderListActivity.class,
                R.id.personal_order_unpaid, 1, R.id.personal_order_delivery, 2, R.id.personal_order_received, 3,
                R.id.personal_order_exchange, ProductExchangeActivity.class, R.id.personal_order_evaluate, MyCommentActivity.class};
        for (int i = 0; i < entries.length; i += 2) {
            click(v.findViewById((Integer) entries[i]));
            Object to = entries[i + 1];
            // Each click is checked against the next queued intent, so a missing or extra start
            // shows up as a class mismatch.
            Intent in = started(to instanceof Integer ? OrderListActivity.class : (Class<?>) to);
            // Targets given as classes must carry no State extra, so getIntExtra returns the
            // default -1.
            assertEquals(to instanceof Integer ? to : -1, in.getIntExtra("State", -1));
        }
        click(v.findViewById(R.id.my_waybill));
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        click(v.findViewById(R.id.my_inquiry_all));
        // The view-all-inquiries entry switches the main pager to index 2, not a new screen.
        assertEquals(2, main.vpContent.getCurrentItem());
    }

    @Test
    public void leavingThePersonalTabBeforeItHasLoadedKeepsTheAppRunning() throws Exception {
        user();
        MainActivity main = home();
        main.bottomPersonal.performClick();
        main.findViewById(R.id.bottom_home).performClick(); // the page is unbound while its answers are on their way
        // Moving to the home tab drops the personal page before its requests have answered.
        assertNull(fragment(main, com.seltarix.app.fragment.PersonalFragment.class));
        // The late answers are delivered to a page that no longer exists; the test passes only if
        // this does not crash.
        drain();
        click(main.bottomPersonal);
        TextView level = fragment(main, com.seltarix.app.fragment.PersonalFragment.class).getView().findViewById(R.id.personal_level);
        // Opening the tab again builds the page anew and it loads normally.
        idleUntil(() -> "银牌会员".equals(level.getText().toString()));
    }

    static JsonObject message(JsonObject u, String title, LocalDateTime sent) {
        // An empty readTime marks the message unread; reading it makes the server fill readTime.
        JsonObject m = json("messageID", server.store.nextId(), "title", title, "content", "通知" + title, "sendTime", time(sent), "readTime", "");
        u.getAsJsonArray("messages").add(m);
        return m;
    }

    static MyMessageAdapter.ViewHolder message(MyMessageActivity a, int i) {
        // Rows sit in the RecyclerView inside the pull-to-load-more view.
        return (MyMessageAdapter.ViewHolder) holder(a.pullLoadMoreRecyclerView.getRecyclerView(), i);
    }

    @Test
    public void aNewUsersOrderSendsAMessageThatOpensIt() throws Exception {
        Person p = OrderJobsTest.shopper();
        JsonObject u = user(p);
        // Starting from an empty list leaves only the message produced by the order.
        u.add("messages", new JsonArray());
        JsonObject order = OrderJobsTest.ordered(p, 107, 1, false);
        MyMessageActivity a = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        idleUntil(() -> count(a.pullLoadMoreRecyclerView.getRecyclerView()) == 1);
        // The order message's text names the order number.
        assertTrue(message(a, 0).message_content.getText().toString().contains(order.get("orderNo").getAsString()));
        click(message(a, 0).content_rl);
        // Opening it starts order details with the order id as content_uid.
        assertEquals(order.get("orderID").getAsString(), started(OrderDetailsActivity.class).getStringExtra("content_uid"));
        drain();
        // After queued work runs, the row's unread marker is hidden and the server has recorded a
        // read time.
        assertEquals(View.GONE, message(a, 0).is_read.getVisibility());
        assertFalse(u.getAsJsonArray("messages").get(0).getAsJsonObject().get("readTime").getAsString().isEmpty());
    }

    /** Rule: the list comes 20 a page, and a message naming a return opens that return. */
    @Test
    public void messagesPageAndOpenTheReturnNamed() throws Exception {
        JsonObject u = user();
        u.add("messages", new JsonArray());
        LocalDateTime now = LocalDateTime.now();
        // Twenty messages a minute apart fill exactly one page, newest first.
        for (int i = 0; i < 20; i++) {
            message(u, "notice", now.minusMinutes(i));
        }
        // A day older than the rest, this one sorts last and so falls on the second page.
        message(u, "rorderdetail=88", now.minusDays(1));
        MyMessageActivity a = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        RecyclerView rv = a.pullLoadMoreRecyclerView.getRecyclerView();
        idleUntil(() -> count(rv) == 20);
        // Without a measure and layout the list has no size, so scrolling would not reach the end
        // and no second page would be requested.
        a.pullLoadMoreRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        a.pullLoadMoreRecyclerView.layout(0, 0, 1080, 1920);
        // The large scroll reaches the end, which asks for the next page.
        rv.scrollBy(0, 100000);
        // The second page adds one row, the message naming the return.
        idleUntil(() -> count(rv) == 21);
        click(message(a, 20).content_rl);
        // The number after "=" in the title becomes the ROrderID extra.
        assertEquals("88", started(ProductExchangDetailsActivity.class).getStringExtra("ROrderID"));
    }

    @Test
    public void readingAMessageLowersTheUnreadCount() throws Exception {
        JsonObject u = user();
        u.add("messages", new JsonArray());
        // Older than the notice, this sorts to row 1 and the notice to row 0.
        JsonObject account = message(u, "myaccount", LocalDateTime.now().minusDays(1));
        message(u, "notice", LocalDateTime.now());
        ApiService api = api();
        // Both messages start unread.
        assertEquals("2", api.getNoneMessageCount(person.getSessionKey()).execute().body().getRValue());
        MyMessageActivity a = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        idleUntil(() -> count(a.pullLoadMoreRecyclerView.getRecyclerView()) == 2);
        // a message naming no screen opens nothing and stays unread
        click(message(a, 0).content_rl);
        // The notice title names no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        click(message(a, 1).content_rl);
        // A message titled myaccount opens the balance screen.
        started(AccountBalanceActivity.class);
        drain();
        assertEquals(View.GONE, message(a, 1).is_read.getVisibility());
        // Reading one of the two drops the server's unread count from 2 to 1.
        assertEquals("1", api.getNoneMessageCount(person.getSessionKey()).execute().body().getRValue());
        assertFalse(account.get("readTime").getAsString().isEmpty());
        // The notice was clicked but stays marked unread.
        assertEquals(View.VISIBLE, message(a, 0).is_read.getVisibility());
    }

    /** The texts of one view over a list's rows after its header row, joined by "|". */
    static String texts(RecyclerView rv, int id) {
        StringBuilder b = new StringBuilder();
        // Row 0 is the header, so counting starts at 1; the separator goes before every row after
        // the first. Header plus rows A and B give "A|B"; a header alone gives "".
        for (int i = 1; i < count(rv); i++) {
            b.append(i > 1 ? "|" : "").append(((TextView) holder(rv, i).itemView.findViewById(id)).getText());
        }
        return b.toString();
    }

    static String header(RecyclerView rv, int id) {
        // Header values such as totals and the chosen filter label are read from row 0.
        return ((TextView) holder(rv, 0).itemView.findViewById(id)).getText().toString();
    }

    static JsonArray ledger(Object... entries) {
        JsonArray a = new JsonArray();
        // Entries come in threes: note, LocalDateTime, amount. Every entry is stored as type Get
        // with point type 赠送, so only note, time and amount differ.
        for (int i = 0; i < entries.length; i += 3) {
            a.add(json("consumerType", "Get", "pointType", "赠送", "note", entries[i], "addTime", time((LocalDateTime) entries[i + 1]), "amount", entries[i + 2]));
        }
        return a;
    }

    @Test
    public void balanceHistoryFiltersAndOpensRecharge() throws Exception {
        JsonObject u = user();
        // One 600 entry now and one 100 entry three years ago, so a this-year filter can split
        // them.
        u.add("accountLog", ledger("充值", LocalDateTime.now(), 600, "早年充值", LocalDateTime.now().minusYears(3), 100));
        AccountBalanceActivity a = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
        RecyclerView rv = a.pullLoadMoreRecyclerView.getRecyclerView();
        // Three rows are the header and two entries; the header shows the balance 500 from the
        // user record, not the ledger sum of 700.
        idleUntil(() -> count(rv) == 3 && header(rv, R.id.shoppingsheet_total).equals("￥500.00"));
        // Amounts show a plus sign and two decimals.
        assertEquals("+600.00|+100.00", texts(rv, R.id.shoppingsheet_money));
        click(holder(rv, 0).itemView.findViewById(R.id.balance_text_rl));
        choose("本年度");
        // 本年度 keeps only the current-year entry.
        idleUntil(() -> texts(rv, R.id.shoppingsheet_content).equals("充值"));
        assertEquals("本年度", header(rv, R.id.filter_time));

        // The title-bar action opens the cashier for a recharge.
        click(a.rightText);
        CashierDeskActivity2 desk = next(a, CashierDeskActivity2.class);
        assertEquals(View.VISIBLE, desk.rechargeMoneyLl.getVisibility());
        // online methods only: the offline one cannot recharge
        idleUntil(() -> desk.payTypeRecyclerView.getAdapter() != null);
        android.widget.ListAdapter methods = desk.payTypeRecyclerView.getAdapter();
        // Only the three online methods are listed for a recharge.
        assertEquals(3, methods.getCount());
        for (int i = 0; i < 3; i++) {
            assertFalse(((PayMethodModel) methods.getItem(i)).getPayModelName().contains("线下"));
        }
    }

    @Test
    public void monthFiltersSelectTheirEntries() throws Exception {
        JsonObject u = user();
        LocalDateTime now = LocalDateTime.now();
        // A is now, B is noon on 1 January of last year, C is three years back, so each filter
        // selects a different set.
        u.add("accountLog", ledger("A", now, 1, "B", now.minusYears(1).withDayOfYear(1).withHour(12), 2, "C", now.minusYears(3), 3));
        AccountBalanceActivity a = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
        RecyclerView rv = a.pullLoadMoreRecyclerView.getRecyclerView();
        idleUntil(() -> texts(rv, R.id.shoppingsheet_content).equals("A|B|C"));
        // on 1 January the first day of last year is still within the last twelve months
        String[] expected = {"本年度", "A", "近一年", now.getDayOfYear() == 1 ? "A|B" : "A", "上一年", "B", "全部", "A|B|C"};
        for (int i = 0; i < expected.length; i += 2) {
            // The picker closes after each choice, so it is reopened from the header on every
            // pass.
            click(holder(rv, 0).itemView.findViewById(R.id.balance_text_rl));
            choose(expected[i]);
            String want = expected[i + 1];
            idleUntil(() -> texts(rv, R.id.shoppingsheet_content).equals(want));
        }
    }

    @Test
    public void pointsHistoryWithGrowthHeader() throws Exception {
        JsonObject u = user();
        // Amounts 1000 and 200 give the total 1200 shown in the header.
        u.add("pointsLog", ledger("订单赠送", LocalDateTime.now(), 1000, "注册赠送", LocalDateTime.now().minusYears(3), 200));
        AccountIntegralActivity a = Robolectric.buildActivity(AccountIntegralActivity.class).setup().get();
        RecyclerView rv = a.pullLoadMoreRecyclerView.getRecyclerView();
        idleUntil(() -> count(rv) == 3 && header(rv, R.id.integral_tv).equals("300"));
        assertEquals("1200", header(rv, R.id.integral_total));
        assertEquals("订单赠送|注册赠送", texts(rv, R.id.shoppingsheet_content));
        click(holder(rv, 0).itemView.findViewById(R.id.integral_text_rl));
        // 近一年 drops the three-year-old entry.
        choose("近一年");
        idleUntil(() -> texts(rv, R.id.shoppingsheet_content).equals("订单赠送"));
        click(holder(rv, 0).itemView.findViewById(R.id.node_info));
        // The info link opens NodeInfoActivity keyed integral.
        assertEquals("integral", started(NodeInfoActivity.class).getStringExtra("web_key"));
    }

    @Test
    public void expensesListWithTotal() throws Exception {
        JsonObject u = user();
        // Only these three orders are counted.
        u.add("orders", new JsonArray());
        order(u, "SendOut", 30, time(LocalDateTime.now()));
        order(u, "Complete", 40.5, time(LocalDateTime.now().minusYears(3)));
        order(u, "Created", 10, time(LocalDateTime.now()));
        ShoppingSheetActivity a = Robolectric.buildActivity(ShoppingSheetActivity.class).setup().get();
        RecyclerView rv = a.pullLoadMoreRecyclerView.getRecyclerView();
        // The Created order is left out: the header plus the 30 and 40.50 rows.
        idleUntil(() -> count(rv) == 3);
        // 30 + 40.5 = 70.50.
        assertEquals("70.50", header(rv, R.id.shoppingsheet_total));
        assertEquals("30.00|40.50", texts(rv, R.id.shoppingsheet_money));
        click(holder(rv, 0).itemView.findViewById(R.id.shippingsheet_rl));
        choose("本年度");
        // This year leaves only the 30 order: the header plus one row, total 30.00.
        idleUntil(() -> count(rv) == 2 && header(rv, R.id.shoppingsheet_total).equals("30.00"));
    }

    @Test
    public void customerCentreOffersPhoneMessagesReturnsAndChat() throws Exception {
        JsonObject u = user();
        home();
        // The login event lets the app fetch personInfo, which the customer centre reads.
        AppBus.getInstance().post(new BusEventLogin(person));
        idleUntil(() -> MyApplication.instances.personInfo != null);
        CustomerCenterActivity c = Robolectric.buildActivity(CustomerCenterActivity.class).setup().get();
        assertEquals(View.VISIBLE, c.serviceLl.getVisibility());
        assertEquals("400-800-1234", c.serviceTel.getText().toString());
        click(c.serviceLl);
        // Dialing waits for the confirm dialog's OK.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok_btn));
        Intent dial = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        click(c.findViewById(R.id.my_message_rl));
        started(MyMessageActivity.class);
        click(c.findViewById(R.id.returngoods_rl));
        started(ProductExchangeActivity.class);
        click(c.findViewById(R.id.online_customer_rl));
        Intent chat = started(MQChatActivity.class);
        // The chat screen gets the user id as its customized id and a client-info map holding the
        // user name.
        assertEquals(u.get("userID").getAsString(), chat.getStringExtra(MQChatActivity.EXTRA_CUSTOMIZED_ID));
        Map<?, ?> info = (Map<?, ?>) chat.getSerializableExtra(MQChatActivity.EXTRA_CLIENT_INFO);
        assertEquals(u.get("userName").getAsString(), info.get("name"));
    }

    @Test
    public void accountSafetyHubShowsContactsAndOpensEachChange() throws Exception {
        JsonObject u = user();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The safety screen reads the phone and email from personInfo, so it must be loaded first.
        idleUntil(() -> MyApplication.instances.personInfo != null);
        click(setting.findViewById(R.id.account_safe_rl));
        AccountSafeActivity safe = next(setting, AccountSafeActivity.class);
        assertEquals(u.get("mobile").getAsString(), safe.safeTel.getText().toString());
        assertEquals(u.get("email").getAsString(), safe.safeEmail.getText().toString());
        click(safe.findViewById(R.id.safe_pwd_rl));
        // pwdType 1 opens the password change.
        assertEquals(1, started(UpdatePwdAtivity.class).getIntExtra("pwdType", -1));
        click(safe.safePayPwdRl);
        started(AccountPaySafeAtivity.class);
        click(safe.findViewById(R.id.safe_email_rl));
        // One screen serves both contacts: ViewType 1 for email, 0 for phone.
        assertEquals(1, started(AccountSafeTelAtivity.class).getIntExtra("ViewType", -1));
        click(safe.findViewById(R.id.safe_tel_rl));
        assertEquals(0, started(AccountSafeTelAtivity.class).getIntExtra("ViewType", -1));
    }
}

/*
 * Drives the app's content screens under Robolectric and checks two things after each step: what
 * the screens show, and what the test server's store recorded. The screens covered are documents,
 * news, inquiries, online service and push messages. Small helpers wrap the recurring steps:
 * letting the main looper run before a click, spacing submit taps past the double-tap guard,
 * confirming the newest dialog, and choosing a filter row. next catches the screen a screen
 * starts, and open checks that the intent targets the expected class before building that screen.
 * The Pictures provider serves a static list of file paths as the device's picture library.
 */
package com.seltarix.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.seltarix.app.AppTest;
import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.fragment.InquiryFragment;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ServiceListModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import cn.finalteam.galleryfinal.GalleryPickActivity;

/** Content jobs: documents, news, inquiries, online service and push. */
public class ContentJobsTest extends AppTest {
    /**
     * Reads a named JSON list of a store object, such as a user's docs, inquiries or services, by
     * handing it to Store.list.
     */
    static JsonArray of(JsonObject owner, String list) {
        return com.seltarix.store.Store.list(owner, list);
    }

    /** Clicks a view once the main looper has run what is pending (ButterKnife re-enables clicks there). */
    static void clickAfterIdle(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Taps a submit button: DensityUtils.isFastDoubleClick drops a tap within 0.8 s of the last one, on any screen. */
    static void submit(View v) throws InterruptedException {
        // 900 ms clears the 0.8 s window with 100 ms to spare, even when the previous tap was the
        // test's last action.
        Thread.sleep(900);
        clickAfterIdle(v);
    }

    static void dialogOk() {
        // Only ShadowDialog's latest dialog is looked at, so a second dialog opened in the
        // meantime would take the OK tap instead.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok_btn).performClick();
    }

    /** Picks a row of the open TopFilterDialog. */
    static void filter(int i) {
        // Row i counts from the top of the dialog's list in adapter order, and the tap goes to the
        // row's filter_type view, not to the row itself.
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        holder(rv, i).itemView.findViewById(R.id.filter_type).performClick();
    }

    /** Waits for the next screen a screen starts. */
    static Intent next(Activity a) {
        // A one-element array carries the intent out of the lambda, which may only capture
        // effectively final locals.
        Intent[] i = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen is handed
        // out once and the next call waits for a new one.
        idleUntil(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // Fails the test if the intent names another screen, then builds the screen through setup,
        // which takes it through create, start and resume.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void grant(String... permissions) {
        // The grant is made on the application's shadow, so it holds for every screen the test
        // builds afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void dataCentreDownloadsAfterPermissionAndSessionCheckThenOpensTheFile() throws Exception {
        Person p = login(newUser(), "demo123");
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DataCenterActivity a = Robolectric.buildActivity(DataCenterActivity.class,
                new Intent().putExtra("nodeid", "401").putExtra("nodename", "产品手册")).setup().get();
        RecyclerView rv = a.pullLoadMoreRecyclerView.getRecyclerView();
        // The list fills from a server answer; node 401 lists two documents, and row 1 is the
        // install guide checked here.
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("LP-200 安装说明书", ((TextView) holder(rv, 1).itemView.findViewById(R.id.data_title)).getText().toString());
        // Download first raises a confirmation dialog; only after OK is the file fetched and the
        // reader started with its path in the filepath extra.
        holder(rv, 1).itemView.findViewById(R.id.data_down).performClick();
        dialogOk();
        Intent reader = next(a);
        String path = reader.getStringExtra("filepath");
        assertTrue(path.endsWith("/download/install-guide.txt"));
        // The saved path ends in the download folder, and its bytes must equal the store's file
        // under upload/accessory.
        assertArrayEquals(server.store.files.get("upload/accessory/install-guide.txt"), Files.readAllBytes(new File(path).toPath()));
        // After the download the store's integral for this user reads 1190, and the user's docs
        // list starts with the document id 4012.
        assertEquals(1190, user(p).get("integral").getAsInt());
        assertEquals("4012", of(user(p), "docs").get(0).getAsJsonObject().get("input3").getAsString());
        // the X5 reader has no core here and refuses the text file: the app says so, and 确定 leaves
        ReadFileAcrivity r = open(ReadFileAcrivity.class, reader);
        // The reader shows its refusal in a dialog, so the test waits for that dialog before
        // reading the title.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("抱歉，暂不支持该类型文件预览", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_title)).getText().toString());
        dialogOk();
        assertTrue(r.isFinishing());
    }

    @Test
    public void downloadIsRefusedWithoutALoginSession() throws Exception {
        // Storage permissions are granted up front, so only the missing or stale session can stop
        // the download in this test.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent start = new Intent().putExtra("nodeid", "402");
        // nobody logged in
        DataCenterActivity a = Robolectric.buildActivity(DataCenterActivity.class, start).setup().get();
        RecyclerView rv = a.pullLoadMoreRecyclerView.getRecyclerView();
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        holder(rv, 0).itemView.findViewById(R.id.data_down).performClick();
        dialogOk();
        // With no one logged in, OK on the dialog leads to the login screen rather than to a
        // download.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        // a saved session the store no longer knows
        String name = newUser();
        Person p = login(name, "demo123");
        // Dropping the session from the store while the app still holds it makes the saved login
        // stale.
        server.store.sessions.remove(p.getSessionKey());
        DataCenterActivity b = Robolectric.buildActivity(DataCenterActivity.class, start).setup().get();
        RecyclerView rv2 = b.pullLoadMoreRecyclerView.getRecyclerView();
        idleUntil(() -> rv2.getAdapter().getItemCount() == 1);
        holder(rv2, 0).itemView.findViewById(R.id.data_down).performClick();
        dialogOk();
        assertEquals(LoginActivity.class.getName(), next(b).getComponent().getClassName());
        // Neither refused attempt recorded a document, and the API itself answers code 401 for the
        // stale key.
        assertEquals(0, of(server.store.users.get(name), "docs").size());
        assertEquals(401, api().downloadfile(p.getSessionKey(), "4021").execute().body().getCode());
    }

    @Test
    public void myDocumentsByCategoryDownloadAndOpen() throws Exception {
        Person p = login(newUser(), "demo123");
        // Two downloads made directly through the API put documents 4011 and 4021 in the user's
        // docs, so My Documents has two rows without any UI steps.
        assertEquals(200, api().downloadfile(p.getSessionKey(), "4011").execute().body().getCode());
        assertEquals(200, api().downloadfile(p.getSessionKey(), "4021").execute().body().getCode());
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DataCenterActivity dc = Robolectric.buildActivity(DataCenterActivity.class, new Intent().putExtra("nodeid", "401")).setup().get();
        // rightText on the data centre opens My Documents.
        clickAfterIdle(dc.rightText);
        MyDataActivity a = open(MyDataActivity.class, next(dc));
        RecyclerView rv = a.pullLoadMoreRecyclerView.getRecyclerView();
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        drain();
        clickAfterIdle(a.headTips);
        // Filter row 1 narrows the list to the 技术资料 category, which leaves one document.
        filter(1);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("技术资料", a.headTips.getText().toString());
        assertEquals("打印机选型指南", ((TextView) holder(rv, 0).itemView.findViewById(R.id.mydata_title)).getText().toString());
        // Downloading from My Documents goes through the same confirmation dialog and the same
        // reader.
        holder(rv, 0).itemView.findViewById(R.id.mydata_down).performClick();
        dialogOk();
        Intent reader = next(a);
        assertEquals(ReadFileAcrivity.class.getName(), reader.getComponent().getClassName());
        assertArrayEquals(server.store.files.get("upload/accessory/selection.txt"), Files.readAllBytes(new File(reader.getStringExtra("filepath")).toPath()));
        // Downloading an already listed document again leaves the docs count at two.
        assertEquals(2, of(user(p), "docs").size());
    }

    @Test
    public void newsCategoriesListsNodeDocumentAndWebPages() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView rv = news.pullLoadMoreRecyclerView.getRecyclerView();
        // Two news categories load, and tapping the first row opens its document list.
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        holder(rv, 0).itemView.findViewById(R.id.city).performClick();
        NewsDataActivity list = open(NewsDataActivity.class, next(news));
        assertEquals("公司动态", list.headTips.getText().toString());
        RecyclerView rv2 = list.pullLoadMoreRecyclerView.getRecyclerView();
        // That list holds three entries; row 1 is opened in DataInfoActivity, which shows the
        // category name as its header.
        idleUntil(() -> rv2.getAdapter().getItemCount() == 3);
        holder(rv2, 1).itemView.findViewById(R.id.city).performClick();
        DataInfoActivity doc = open(DataInfoActivity.class, next(list));
        idleUntil(() -> "春节期间发货安排".equals(doc.nodeInfoTitle.getText().toString()));
        assertEquals("公司动态", doc.headTips.getText().toString());

        // the registration screen's two links: the member terms node page and the bundled privacy policy
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The readyhxy_rb link opens the member terms as a node page whose title arrives from the
        // server.
        clickAfterIdle(reg.findViewById(R.id.readyhxy_rb));
        NodeInfoActivity node = open(NodeInfoActivity.class, next(reg));
        idleUntil(() -> "会员注册协议".equals(node.nodeInfoTitle.getText().toString()));
        clickAfterIdle(reg.findViewById(R.id.readys_rb));
        // The privacy link opens WebActivity, whose htmlText must be visible and must hold the
        // text checked here.
        WebActivity web = open(WebActivity.class, next(reg));
        assertEquals(View.VISIBLE, web.htmlText.getVisibility());
        assertTrue(web.htmlText.getText().toString().contains("我们收集的信息"));
    }

    /** A logged-in user with two pending inquiries besides the seeded replied one. */
    static Person inquirer() throws Exception {
        // Each inquiry is added through getSubInquiry with the action add, empty photo and voice
        // arrays and an empty last argument, and each call must answer 200.
        Person p = login(newUser(), "demo123");
        for (String t : new String[]{"询价一：LP-200 打印机 10 台", "询价二：复印纸 50 箱"}) {
            assertEquals(200, api().getSubInquiry(p.getSessionKey(), t, new String[0], new String[0], "add", "").execute().body().getCode());
        }
        return p;
    }

    @Test
    public void inquiriesFilterCancelDeleteAndUnreadCount() throws Exception {
        Person p = inquirer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom tab badge shows 2, the unread count for the two new inquiries; opening the
        // inquiry tab hides it.
        TextView badge = badge(main, R.id.bottom_bg1);
        assertEquals("2", badge.getText().toString());
        main.findViewById(R.id.bottom_assemble).performClick();
        InquiryFragment f = fragment(main, InquiryFragment.class);
        RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, badge.getVisibility());
        // planets holds the filter categories. The filter dialog is opened only after they have
        // loaded, since an empty list would give the dialog no rows to tap.
        List<?> types = (List<?>) field(f, "planets");
        idleUntil(() -> !types.isEmpty());
        clickAfterIdle(f.getView().findViewById(R.id.head_tips));
        // Filter row 1 leaves the two pending inquiries.
        filter(1);
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        // inquiry_gray on the first row cancels that inquiry after OK. The row then leaves the
        // filtered list, and the store marks the third entry of its list 已取消.
        holder(rv, 0).itemView.findViewById(R.id.inquiry_gray).performClick();
        dialogOk();
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("已取消", of(user(p), "inquiries").get(2).getAsJsonObject().get("typeName").getAsString());

        InquiryActivity a = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        List<?> activityTypes = (List<?>) field(a, "planets");
        // The inquiry screen lists the same three inquiries and loads its own planets, which the
        // filter needs just as the fragment's did.
        idleUntil(() -> a.recyclerView.getAdapter().getItemCount() == 3 && !activityTypes.isEmpty());
        clickAfterIdle(a.headTips);
        // Filter row 3 lists cancelled inquiries only, which is the one cancelled above.
        filter(3);
        idleUntil(() -> a.recyclerView.getAdapter().getItemCount() == 1 && "已取消".equals(a.headTips.getText().toString()));
        // Deleting it after OK removes it from the store, which leaves two inquiries. The unread
        // count the API returns for type 10 is then 0.
        holder(a.recyclerView, 0).itemView.findViewById(R.id.inquiry_del).performClick();
        dialogOk();
        idleUntil(() -> of(user(p), "inquiries").size() == 2);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", api().getInquiryCount(p.getSessionKey(), "10").execute().body().getRValue());
    }

    /** A picture provider standing in for the device's media store (GalleryFinal's stand-in lists it). */
    public static class Pictures extends ContentProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider. Every instance
         * and every test shares it, hence the clear before each use.
         */
        static final java.util.List<String> paths = new java.util.ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Any query, whatever its uri and selection, returns one row per path. Each row holds
            // the path alone, so the projection must name exactly one column, since MatrixCursor
            // rejects rows of another width.
            MatrixCursor c = new MatrixCursor(projection);
            paths.forEach(s -> c.addRow(new Object[]{s}));
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the platform the provider loaded; it keeps no state of its own
            // beyond the static paths.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void composeAnInquiryWithPhotoAndVoiceThenEditIt() throws Exception {
        Person p = login(newUser(), "demo123");
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The photo is written to the app's external files folder, and that path is the one the
        // picture provider will list.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "printer.jpg");
        byte[] photoBytes = "photo of a printer".getBytes(StandardCharsets.UTF_8), voiceBytes = "#!AMR voice".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), photoBytes);
        Pictures.paths.clear();
        Pictures.paths.add(photo.getPath());
        // Registering under the authority media makes this provider answer the gallery's picture
        // queries.
        Robolectric.setupContentProvider(Pictures.class, "media");
        InquiryActivity list = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        idleUntil(() -> list.recyclerView.getAdapter().getItemCount() == 1);
        list.findViewById(R.id.inquiry_add).performClick();
        InquiryAddActivity a = open(InquiryAddActivity.class, next(list));
        a.inquiryText.setText("求购 LP-200 打印机");
        clickAfterIdle(a.findViewById(R.id.inquiry_img));
        // The gallery screen started by the image button is built here so that its picker dialog
        // appears. Item 0 is the photo, and the positive button hands it back to the inquiry form.
        open(GalleryPickActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        clickAfterIdle(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        idleUntil(() -> a.inquiryImgGridview.getAdapter().getCount() == 1);
        // inquiryImgTv becomes visible once a picture is attached.
        assertEquals(View.VISIBLE, a.inquiryImgTv.getVisibility());
        clickAfterIdle(a.inquiryVoice);
        assertEquals(View.VISIBLE, a.recordAubmit.getVisibility());
        // The down and up events are 2000 ms apart in event time, and the looper is advanced the
        // same 2 s between them, so the recording spans 2 s by either clock.
        a.recordAubmit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // MediaRecorder writes nothing under Robolectric: the test writes the file it was told to record into
        Files.write(new File((String) field(field(a.recordAubmit, "audioRecorder"), "path")).toPath(), voiceBytes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.recordAubmit.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        // The voice grid holds the one recording.
        assertEquals(1, a.inquiryVoiceGridview.getAdapter().getCount());
        submit(a.inquiryAubmit);
        idleUntil(a::isFinishing);
        // The new inquiry follows the seeded one, at index 1 of the store's list, with its photo
        // and voice uploaded and stored as URLs under the server's www/upload/images/.
        JsonObject q = of(user(p), "inquiries").get(1).getAsJsonObject();
        assertEquals("求购 LP-200 打印机", q.get("content").getAsString());
        String photoUrl = q.get("arrayPhoto").getAsString(), voiceUrl = q.get("arrayVideo").getAsString();
        assertTrue(photoUrl.startsWith(server.base + "www/upload/images/") && voiceUrl.startsWith(server.base + "www/upload/images/"));
        // The store keys files by the path from upload/ onward, so each URL is cut at that point
        // before its bytes are looked up.
        assertArrayEquals(photoBytes, server.store.files.get(photoUrl.substring(photoUrl.indexOf("upload/"))));
        assertArrayEquals(voiceBytes, server.store.files.get(voiceUrl.substring(voiceUrl.indexOf("upload/"))));

        // the list reloads on the bus event; edit the new inquiry from it
        idleUntil(() -> list.recyclerView.getAdapter().getItemCount() == 2);
        // Row 0 is the new inquiry, and its picture grid is visible.
        assertEquals(View.VISIBLE, holder(list.recyclerView, 0).itemView.findViewById(R.id.inquiry_img_gridview).getVisibility());
        // inquiry_red on a pending inquiry opens the form again, filled with that inquiry's
        // content.
        clickAfterIdle(holder(list.recyclerView, 0).itemView.findViewById(R.id.inquiry_red));
        InquiryAddActivity edit = open(InquiryAddActivity.class, next(list));
        assertEquals("求购 LP-200 打印机", edit.inquiryText.getText().toString());
        edit.inquiryText.setText("求购 LP-200 打印机 20 台");
        submit(edit.inquiryAubmit);
        idleUntil(edit::isFinishing);
        // The edit changes the same store object in place: the count stays at 2, and q, read
        // before the edit, now holds the new text with the same photo and voice URLs.
        assertEquals(2, of(user(p), "inquiries").size());
        assertEquals("求购 LP-200 打印机 20 台", q.get("content").getAsString());
        assertEquals(photoUrl, q.get("arrayPhoto").getAsString());
        assertEquals(voiceUrl, q.get("arrayVideo").getAsString());
    }

    @Test
    public void anInquiryWithNothingInItIsNotSent() throws Exception {
        Person p = login(newUser(), "demo123");
        InquiryAddActivity a = Robolectric.buildActivity(InquiryAddActivity.class).setup().get();
        // With no text, picture or recording, submit is refused with a toast, the form stays open,
        // and the store keeps only the seeded inquiry.
        a.inquiryText.setText("");
        submit(a.inquiryAubmit);
        assertEquals("文字、图片、录音请至少填写一种", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(1, of(user(p), "inquiries").size());
    }

    @Test
    public void inquiryGoodsArePreselectedTotalledAndPaid() throws Exception {
        Person p = login(newUser(), "demo123");
        InquiryActivity list = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        idleUntil(() -> list.recyclerView.getAdapter().getItemCount() == 1);
        // The seeded replied inquiry shows 查看报价 on its red button, and tapping it passes the
        // quoted products as VProductID 101,105.
        TextView quote = holder(list.recyclerView, 0).itemView.findViewById(R.id.inquiry_red);
        assertEquals("查看报价", quote.getText().toString());
        clickAfterIdle(quote);
        Intent i = next(list);
        assertEquals("101,105", i.getStringExtra("VProductID"));
        InquiryDetailsActivity d = open(InquiryDetailsActivity.class, i);
        idleUntil(() -> d.recyclerView.getAdapter() != null && d.recyclerView.getAdapter().getItemCount() == 2);
        // The details screen checks every quoted line at once. That gives two lines, 去结算(2), a
        // total of 1299 + 199 = 1498, and two lines added to the user's cart in the store.
        assertTrue(d.allCheck.isChecked());
        assertEquals("去结算(2)", d.goPay.getText().toString());
        assertTrue(d.totalMoney.getText().toString(), d.totalMoney.getText().toString().contains("1498"));
        assertEquals(2, of(user(p), "cart").size());
        clickAfterIdle(d.goPay);
        Intent pay = next(d);
        assertEquals(PlaceOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The total passed to the order screen is the same 1498.
        assertEquals(1498.0, pay.getDoubleExtra("totalPrice", 0), 0.001);
    }

    @Test
    public void onlineServiceRequestRecordsDetailsAndReply() throws Exception {
        Person p = login(newUser(), "demo123");
        OnlineCustomerActivity a = Robolectric.buildActivity(OnlineCustomerActivity.class).setup().get();
        // orderService chooses the service type; its button text is what the store records as
        // serverType.
        a.orderService.performClick();
        a.serviceText.setText("订单 1001 什么时候发货？请尽快安排");
        clickAfterIdle(a.findViewById(R.id.submit));
        // The text box is emptied after a successful submit, which is what the wait looks for.
        idleUntil(() -> a.serviceText.getText().length() == 0);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject v = of(user(p), "services").get(0).getAsJsonObject();
        assertEquals(a.orderService.getText().toString(), v.get("serverType").getAsString());
        // rightText opens the list of the user's service requests.
        clickAfterIdle(a.rightText);
        OnlineCustomerListActivity list = open(OnlineCustomerListActivity.class, next(a));
        RecyclerView rv = list.pullLoadMoreRecyclerView.getRecyclerView();
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        holder(rv, 0).itemView.findViewById(R.id.service_parent_ll).performClick();
        Intent i = next(list);
        OnlineCustomerDetailsActivity d = open(OnlineCustomerDetailsActivity.class, i);
        assertEquals("订单 1001 什么时候发货？请尽快安排", d.content.getText().toString());
        // A follow-up written on the details screen goes into the request's review list in the
        // store, and the review block becomes visible.
        d.reviewEdit.setText("补充：收货地址已经更新，请核对");
        clickAfterIdle(d.findViewById(R.id.add_review));
        idleUntil(() -> d.reviewEdit.getText().length() == 0);
        assertEquals(View.VISIBLE, d.reviewLl.getVisibility());
        assertEquals("补充：收货地址已经更新，请核对", of(v, "review").get(0).getAsJsonObject().get("content").getAsString());
        // The list screen's own list field, read by reflection, also carries the follow-up on its
        // first item.
        ServiceListModel.ResultBean shown = ((java.util.List<ServiceListModel.ResultBean>) field(list, "list")).get(0);
        assertEquals("补充：收货地址已经更新，请核对", shown.getReview().get(0).getContent());
    }

    @Test
    public void pushMessagesOpenTheScreenTheyName() throws Exception {
        login(newUser(), "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the pending startup work run, so any screen it starts is cleared before the push
        // checks begin.
        idleUntil(() -> true);
        shadowOf(main).clearNextStartedActivities();
        Object[][] types = {{"service", OnlineCustomerListActivity.class}, {"inquiry", InquiryActivity.class},
                {"shopcart", ShoppingCartActivity.class}, {"balance", AccountBalanceActivity.class},
                {"orderdetails", OrderDetailsActivity.class}, {"exchang", ProductExchangDetailsActivity.class},
                {"care", MyCareActivity.class}};
        for (Object[] t : types) {
            // Each message names a target and carries data.id 77. sendMessage must report it as
            // handled, and a screen for that target must be started.
            assertTrue(PushManager.getInstance().sendMessage(main, "{\"target\":\"" + t[0] + "\",\"data\":{\"id\":\"77\"}}"));
            Intent i = next(main);
            assertEquals(((Class<?>) t[1]).getName(), i.getComponent().getClassName());
            // Only order details and returns pass the id on, as content_uid and ROrderID
            // respectively.
            if (t[0].equals("orderdetails") || t[0].equals("exchang")) {
                assertEquals("77", i.getStringExtra(t[0].equals("exchang") ? "ROrderID" : "content_uid"));
            }
            // msgModel is null after each message, so no message is left waiting for later
            // handling.
            assertNull(MyApplication.instances.msgModel);
        }
    }
}

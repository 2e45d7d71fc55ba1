/*
 * Drives the account screens in Robolectric against the local store. Each test starts activities,
 * types into fields, taps, and waits with idleUntil until the store's answer shows up. It then
 * checks the store's JSON records, the user saved in the cache file, the latest toast, and the bus
 * events the listener has collected. next() walks from one screen to the screen it started. SMS
 * codes are read from the store's log, just as a user would read the text message.
 */
package com.seltarix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.seltarix.app.AppTest;
import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventBalance;
import com.seltarix.app.listener.BusEventHead;
import com.seltarix.app.listener.BusEventLogin;
import com.seltarix.app.listener.UpdatePwdSucess;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.FileUtils;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Account jobs: register, log in, passwords, bound phone and e-mail, pay password, profile settings. */
public class AccountJobsTest extends AppTest {
    /** Bus events posted while a test runs. */
    private final List<Object> events = new ArrayList<>();
    private final Object listener = new Object() {
        @Subscribe
        public void login(BusEventLogin e) {
            events.add(e);
        }

        @Subscribe
        public void pwd(UpdatePwdSucess e) {
            events.add(e);
        }

        @Subscribe
        public void pay(BusEventBalance e) {
            events.add(e.getBalance());
        }

        @Subscribe
        public void head(BusEventHead e) {
            events.add(e);
        }
    };

    @Before
    public void listen() {
        // Registered before each test. JUnit creates a new instance for every test, so the list
        // starts empty and holds only that test's events.
        AppBus.getInstance().register(listener);
    }

    @After
    public void unlisten() {
        // Unregistering keeps this instance from collecting events in later tests.
        AppBus.getInstance().unregister(listener);
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        // A null intent becomes an empty one; setup() takes the activity through create, start and
        // resume.
        return Robolectric.buildActivity(c, i == null ? new Intent() : i).setup().get();
    }

    /** The screen the activity (or the app, for a null one) started last, started as Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> c) {
        // A null activity means reading the application's queue of started screens instead of a
        // particular activity's.
        Intent i = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        // Fails the test if the screen started was not the expected class.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return start(c, i);
    }

    private static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        // Focusing each field first takes focus away from the previous one, just as moving through
        // a form does.
        e.requestFocus();
        e.setText(text);
    }

    /** The last SMS code the store's log shows for the phone, as a user reads it. */
    private static String sms(String phone) {
        // Log lines for codes have the form "SMS code for <phone>: <code>", so the code is
        // whatever follows that prefix.
        String head = "SMS code for " + phone + ": ";
        synchronized (server) {
            // Scans from the end so the newest code for the phone wins. Returns null if the log
            // has none.
            for (int i = server.log.size() - 1; i >= 0; i--) {
                if (server.log.get(i).startsWith(head)) {
                    return server.log.get(i).substring(head.length());
                }
            }
        }
        return null;
    }

    /** Taps the screen's code button and waits until the app says it was sent; returns the code from the store's log. */
    private static String askCode(Activity a, int button, String phone) {
        // Clearing the toasts means the wait below can only match the toast caused by this tap.
        ShadowToast.reset();
        click(a.findViewById(button));
        idleUntil(() -> "验证码发送成功".equals(toast()));
        return sms(phone);
    }

    /** A phone number no account has. */
    private static String freePhone() {
        synchronized (server.store) {
            // nextId keeps each number unique, and %08d pads it to eight digits: id 42 gives
            // "13700000042".
            return "137" + String.format("%08d", server.store.nextId());
        }
    }

    /** A field of the account in the store. */
    private static String field(String name, String f) {
        synchronized (server.store) {
            // Read under the store's lock, the same lock idleUntil uses while the store's threads
            // change their data.
            return server.store.users.get(name).get(f).getAsString();
        }
    }

    private static Person saved() {
        // Null when no user has been saved; several tests use this to check that nothing was
        // logged in.
        return new FileUtils(RuntimeEnvironment.getApplication(), "cache_data").getDataModel("user", Person.class);
    }

    private static Person storeLogin(String name, String pwd) throws Exception {
        // Goes to the store directly, without any screen. The tests expect a null body when the
        // store refuses the login.
        return api().getLogin(name, pwd, "Android", "test").execute().body();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view showing this text in the dialog shown last (picker buttons have no ids). */
    private static View dialogText(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, text);
    }

    /** Types into the edit dialog shown last and confirms it. */
    private static void editDialog(String text) {
        // The edit dialogs come from the latest shown dialog; the text goes in first, then the
        // confirm button is pressed.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_alert_content)).setText(text);
        d.findViewById(R.id.dialog_alert_ok_btn).performClick();
    }

    /** Taps the first row of a city picker once its list has loaded. */
    private static void pickFirst(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The rows come from the store, so this waits for an adapter that has at least one item.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // A RecyclerView creates view holders only during layout, so without this measure and
        // layout call the position 0 lookup finds nothing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.city).performClick();
    }

    /** Fills the register form (leaving each field as a user would), asks for a code and types it. */
    private RegisterActivity fillRegister(String name, String pwd, String again, String phone) {
        RegisterActivity a = start(RegisterActivity.class, null);
        type(a, R.id.register_accout, name);
        type(a, R.id.register_pwd, pwd);
        type(a, R.id.register_pwd_again, again);
        type(a, R.id.register_tel, phone);
        // Waits for the code button to become clickable, which happens once the phone number is
        // accepted; registerRejectsBadPasswordsAndTakenName shows it turning off for a taken
        // number.
        idleUntil(() -> a.obtainCode.isClickable());
        type(a, R.id.register_phone_code, askCode(a, R.id.obtain_code, phone));
        click(a.findViewById(R.id.read_rb));
        return a;
    }

    @Test
    public void register() {
        // Two freePhone calls give two different numbers, so both the name and the phone are
        // unused.
        String name = "new" + freePhone(), phone = freePhone();
        RegisterActivity a = fillRegister(name, "secret1", "secret1", phone);
        assertNull(a.registerAccout.getError());
        assertNull(a.registerPwd.getError());
        assertNull(a.registerPwdAgain.getError());
        click(a.findViewById(R.id.put_register_info));
        // The screen finishing is the sign that the registration went through.
        idleUntil(a::isFinishing);
        assertEquals(phone, field(name, "mobile"));
        assertEquals("secret1", field(name, "password"));
        assertTrue(events.get(0) instanceof BusEventLogin);
        assertEquals(name, saved().getLogonUser().getLoginName());
        // the terms link: the member agreement page from the store
        RegisterActivity b = start(RegisterActivity.class, null);
        click(b.findViewById(R.id.readyhxy_rb));
        NodeInfoActivity node = next(b, NodeInfoActivity.class);
        // The page title arrives from the store, so the check waits for it instead of reading it
        // right away.
        idleUntil(() -> "会员注册协议".equals(((TextView) node.findViewById(R.id.head_tips)).getText().toString()));
        click(b.findViewById(R.id.readys_rb));
        WebActivity web = next(b, WebActivity.class);
        assertTrue(((TextView) web.findViewById(R.id.html_text)).getText().length() > 0);
    }

    @Test
    public void registerRejectsBadPasswordsAndTakenName() {
        // An existing name, plus a password too short for the rule and a confirmation that does
        // not match it.
        String taken = newUser(), phone = freePhone();
        RegisterActivity a = fillRegister(taken, "abc", "abd", phone);
        idleUntil(() -> a.registerAccout.getError() != null);
        assertEquals("用户名已被注册", a.registerAccout.getError().toString());
        assertEquals("密码不符合规则", a.registerPwd.getError().toString());
        assertEquals("两次密码不一致", a.registerPwdAgain.getError().toString());
        // The submit checks report one problem at a time: first the password rule, then the
        // mismatch, and only after both pass does the name get to the store.
        click(a.findViewById(R.id.put_register_info));
        assertEquals("密码不符合规则", toast());
        a.registerPwd.setText("secret1");
        click(a.findViewById(R.id.put_register_info));
        assertEquals("两次密码不一致", toast());
        assertEquals(sms(phone), server.store.smsCodes.get(phone)); // nothing sent yet
        // a phone that has an account: no code for it
        a.registerTel.setText(field(taken, "mobile"));
        // Typing a phone number that already has an account turns the code button off.
        idleUntil(() -> !a.obtainCode.isClickable());
        assertEquals("手机号已被注册", a.registerTel.getError().toString());
        a.registerTel.setText(phone);
        idleUntil(() -> a.obtainCode.isClickable());
        a.registerPwdAgain.setText("secret1");
        click(a.findViewById(R.id.put_register_info));
        // With the passwords fixed, the store refuses the name; the screen stays open, the account
        // keeps its password and nothing is saved.
        idleUntil(() -> "用户名已被注册".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals("demo123", field(taken, "password"));
        assertNull(saved());
    }

    @Test
    public void loginWithPassword() {
        String name = newUser();
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.login_accout, name);
        type(a, R.id.login_pwd, "demo123");
        click(a.findViewById(R.id.login));
        idleUntil(a::isFinishing);
        assertEquals(name, saved().getLogonUser().getLoginName());
        assertEquals(name, server.store.sessions.get(saved().getSessionKey()));
        // Exactly one event, the login event.
        assertEquals(1, events.size());
    }

    @Test
    public void loginWithSmsCode() {
        String name = newUser(), phone = field(name, "mobile");
        LoginActivity a = start(LoginActivity.class, null);
        // Switches the screen to code login, where the password field takes the SMS code instead.
        click(a.findViewById(R.id.phone_code));
        type(a, R.id.login_accout, phone);
        type(a, R.id.login_pwd, askCode(a, R.id.obtain_code, phone));
        click(a.findViewById(R.id.login));
        idleUntil(a::isFinishing);
        assertEquals(name, saved().getLogonUser().getLoginName());
        assertEquals(1, events.size());
    }

    @Test
    public void loginRejectsWrongPasswordAndSmsCode() {
        String name = newUser(), phone = field(name, "mobile");
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.login_accout, name);
        type(a, R.id.login_pwd, "demo124");
        click(a.findViewById(R.id.login));
        idleUntil(() -> "账号或密码错误".equals(toast()));
        click(a.findViewById(R.id.phone_code));
        type(a, R.id.login_accout, phone);
        String code = askCode(a, R.id.obtain_code, phone);
        // Uses a code that is sure to differ from the real one, whatever the real one is.
        type(a, R.id.login_pwd, code.equals("000000") ? "111111" : "000000");
        click(a.findViewById(R.id.login));
        idleUntil(() -> "登录失败".equals(toast()));
        assertFalse(a.isFinishing());
        assertNull(saved());
        assertTrue(events.isEmpty());
    }

    @Test
    public void forgottenPassword() throws Exception {
        String name = newUser(), phone = field(name, "mobile");
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.forget_pwd));
        UpdatePwdAtivity a = next(login, UpdatePwdAtivity.class);
        type(a, R.id.forget_phone, phone);
        type(a, R.id.phone_code, askCode(a, R.id.forget_obtain_code, phone));
        click(a.findViewById(R.id.go_next));
        // peek leaves the started intent in place, so next() can still take it.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        UpdatePasswordAtivity b = next(a, UpdatePasswordAtivity.class);
        type(b, R.id.set_new_pwd, "fresh99");
        type(b, R.id.set_pwd_again, "fresh99");
        click(b.findViewById(R.id.put_pwd));
        // Saving the new password closes all three screens, including the login screen, and leaves
        // the user logged in.
        idleUntil(() -> b.isFinishing() && a.isFinishing() && login.isFinishing());
        assertEquals("fresh99", field(name, "password"));
        assertEquals(name, saved().getLogonUser().getLoginName());
        // After the change, the old password no longer logs in.
        assertNull(storeLogin(name, "demo123"));
    }

    /** Logs the new user in and opens the account safety hub from the settings screen. */
    private AccountSafeActivity safety(String name) throws Exception {
        login(name, "demo123");
        SettingActivity s = start(SettingActivity.class, null);
        // The hub needs the profile, so this waits until the store has sent it.
        idleUntil(() -> MyApplication.instances.personInfo != null);
        click(s.findViewById(R.id.account_safe_rl));
        AccountSafeActivity a = next(s, AccountSafeActivity.class);
        assertEquals(field(name, "mobile"), a.safeTel.getText().toString());
        return a;
    }

    @Test
    public void changePassword() throws Exception {
        String name = newUser(), phone = field(name, "mobile");
        AccountSafeActivity safe = safety(name);
        click(safe.findViewById(R.id.safe_pwd_rl));
        UpdatePwdAtivity a = next(safe, UpdatePwdAtivity.class);
        // For a logged-in user the phone field is already filled in.
        assertEquals(phone, a.forgetPhone.getText().toString());
        type(a, R.id.phone_code, askCode(a, R.id.forget_obtain_code, phone));
        click(a.findViewById(R.id.go_next));
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        UpdatePasswordAtivity b = next(a, UpdatePasswordAtivity.class);
        type(b, R.id.set_new_pwd, "other77");
        type(b, R.id.set_pwd_again, "other77");
        click(b.findViewById(R.id.put_pwd));
        idleUntil(() -> b.isFinishing() && a.isFinishing());
        assertEquals("other77", field(name, "password"));
        assertTrue(events.get(0) instanceof UpdatePwdSucess);
    }

    @Test
    public void changePhoneAndEmail() throws Exception {
        String name = newUser(), phone = freePhone();
        AccountSafeActivity safe = safety(name);
        click(safe.findViewById(R.id.safe_tel_rl));
        AccountSafeTelAtivity tel = next(safe, AccountSafeTelAtivity.class);
        type(tel, R.id.forget_phone, phone);
        type(tel, R.id.phone_code, askCode(tel, R.id.forget_obtain_code, phone));
        click(tel.findViewById(R.id.go_next));
        idleUntil(tel::isFinishing);
        assertEquals(phone, field(name, "mobile"));
        assertEquals(phone, MyApplication.instances.personInfo.getMobile());
        click(safe.findViewById(R.id.safe_email_rl));
        AccountSafeTelAtivity mail = next(safe, AccountSafeTelAtivity.class);
        // The e-mail screen uses the same layout, with the address typed into the code field.
        type(mail, R.id.phone_code, "me@mail.example");
        click(mail.findViewById(R.id.go_next));
        idleUntil(mail::isFinishing);
        assertEquals("me@mail.example", field(name, "email"));
        assertEquals("me@mail.example", MyApplication.instances.personInfo.getEmail());
    }

    @Test
    public void changePayPassword() throws Exception {
        String name = newUser(), phone = field(name, "mobile");
        AccountSafeActivity safe = safety(name);
        click(safe.findViewById(R.id.safe_pay_pwd_rl));
        AccountPaySafeAtivity a = next(safe, AccountPaySafeAtivity.class);
        idleUntil(() -> phone.equals(a.registerTel.getText().toString()));
        type(a, R.id.register_phone_code, askCode(a, R.id.obtain_code, phone));
        type(a, R.id.set_pay_pwd, "pay456");
        type(a, R.id.set_pay_pwd_again, "pay456");
        click(a.findViewById(R.id.set_submit));
        idleUntil(a::isFinishing);
        assertEquals("pay456", field(name, "payPassword"));
        // Exactly one bus event: the new pay password.
        assertEquals(Collections.singletonList("pay456"), events);
    }

    @Test
    public void profileRowsEditedBeforeTheProfileHasArrived() throws Exception {
        String name = newUser();
        login(name, "demo123");
        // While this thread holds the store's lock, the store's threads cannot answer, so both
        // edits happen before the profile arrives. Once the lock is released, both values still
        // have to reach the store.
        synchronized (server.store) { // the store answers nothing meanwhile
            SettingActivity s = start(SettingActivity.class, null);
            click(s.findViewById(R.id.my_realname_rl));
            editDialog("张三");
            click(s.findViewById(R.id.my_company_rl));
            editDialog("某某公司");
        }
        idleUntil(() -> "张三".equals(field(name, "realName")) && "某某公司".equals(field(name, "note")));
    }

    @Test
    public void profileSettings() throws Exception {
        String name = newUser();
        login(name, "demo123");
        SettingActivity s = start(SettingActivity.class, null);
        // The nickname shows the login name once the profile has arrived.
        idleUntil(() -> name.equals(s.nickname.getText().toString()));
        assertEquals(field(name, "realName"), s.realname.getText().toString());
        click(s.findViewById(R.id.my_realname_rl));
        editDialog("张三");
        idleUntil(() -> "张三".equals(field(name, "realName")));
        click(s.findViewById(R.id.my_company_rl));
        editDialog("某某公司");
        idleUntil(() -> "某某公司".equals(field(name, "note")));
        click(s.findViewById(R.id.my_gender_rl));
        // Value 1 of the first picker is the one the store records as "female", as the assertions
        // below check.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, null).setValue(1);
        dialogText("确定").performClick();
        idleUntil(() -> "female".equals(field(name, "sex")));
        assertEquals("女", s.gender.getText().toString());
        click(s.findViewById(R.id.my_birthday_rl));
        // The first picker in the date dialog takes the year.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, null).setValue(1990);
        dialogText("确定").performClick();
        idleUntil(() -> field(name, "birthday").startsWith("1990-"));
        // region through the province, city and district pickers
        click(s.findViewById(R.id.my_address_rl));
        AddressProvinceActivity pro = next(s, AddressProvinceActivity.class);
        pickFirst(pro);
        AddressCityActivity city = next(pro, AddressCityActivity.class);
        pickFirst(city);
        AddressDistrictActivity district = next(city, AddressDistrictActivity.class);
        pickFirst(district);
        // The first row of each of the three pickers leads to region code "110101" and the place
        // name checked on the next line.
        idleUntil(() -> "110101".equals(field(name, "nature")));
        assertEquals("北京市北京城区东城区", s.address.getText().toString());
        assertTrue(pro.isFinishing() && city.isFinishing() && district.isFinishing());
        // A fresh settings screen loads from the store, which shows that the region and birthday
        // were saved there.
        SettingActivity again = start(SettingActivity.class, null);
        idleUntil(() -> "北京市北京城区东城区".equals(again.address.getText().toString()));
        assertEquals("1990-", again.birthday.getText().toString().substring(0, 5));
        // avatar: a picture on the device, picked in the gallery
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, "face.jpg");
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserts an image row, reads back the file path it was given, and writes four bytes there
        // so the uploaded size can be checked.
        try (Cursor c = cr.query(cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v), new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File pic = new File(c.getString(0));
            pic.getParentFile().mkdirs();
            Files.write(pic.toPath(), new byte[]{1, 2, 3, 4});
        }
        // Permissions are granted first so the portrait row goes on to the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(s.findViewById(R.id.my_portrait_rl));
        // The gallery picker is read from the application's queue, not from the settings
        // activity's.
        next(null, cn.finalteam.galleryfinal.GalleryPickActivity.class);
        // Picks the first item in the alert dialog the gallery shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Waits for the first bus event, which arrives once the new portrait has been saved.
        idleUntil(() -> !events.isEmpty());
        String photo = field(name, "userPhoto");
        assertTrue(photo.endsWith(".jpg"));
        // The stored file has the same four bytes written above.
        assertEquals(4, server.store.files.get("upload/images/" + photo).length);
    }

    @Test
    public void logOutAndCloseAccount() throws Exception {
        String name = newUser();
        login(name, "demo123");
        SettingActivity s = start(SettingActivity.class, null);
        idleUntil(() -> MyApplication.instances.personInfo != null);
        click(s.findViewById(R.id.sign_out));
        // Sign-out clears the saved user and the profile straight after confirming, with no wait,
        // and then opens MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok_btn).performClick();
        assertNull(saved());
        assertNull(MyApplication.instances.personInfo);
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // close the account
        login(name, "demo123");
        SettingActivity t = start(SettingActivity.class, null);
        idleUntil(() -> MyApplication.instances.personInfo != null);
        click(t.findViewById(R.id.sign_logoff));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok_btn).performClick();
        // Closing the account goes through the store, so this waits until the saved user is gone.
        // After that, the account no longer exists in the store and its login is refused.
        idleUntil(() -> saved() == null);
        assertEquals("注销用户成功", toast());
        assertFalse(server.store.users.containsKey(name));
        assertNull(storeLogin(name, "demo123"));
    }
}

/*
 * Robolectric tests of the launch path and the main screen against the test server's store. The
 * splash chooses by the is_first flag in the cache_data preferences: the privacy dialog and then
 * the guide on first run, the main screen otherwise; with a saved login it also checks or renews
 * the session. Further tests cover the guide pages, the update offer made when the store holds a
 * newer version, the tab badges and login gating, and the home page's content and entries. Server
 * data is changed under the store's lock, and the update test puts the seeded values back in
 * finally so later tests see them unchanged.
 */
package com.seltarix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;


import com.google.gson.JsonObject;
import com.seltarix.app.AppTest;
import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.fragment.HomeFragment;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCart;
import com.seltarix.app.listener.BusEventLoginOut;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.store.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Start jobs: launch, guide, main tabs, home. */
public class StartJobsTest extends AppTest {

    /** The app's saved values ("cache_data": first-run flag, logged-in user), as the screens read them. */
    private static FileUtils cache() {
        // A new FileUtils over the same named store each call, so a value saved through one is
        // read through the next.
        return new FileUtils(RuntimeEnvironment.getApplication(), "cache_data");
    }

    /** The class name of the screen started last (null: none). */
    private static String next() {
        // Consumes the next queued start; null when nothing was started.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Starts the launcher screen and lets its four-second countdown run out. */
    private static SplashActivity splash() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five seconds covers the four-second countdown, so its delayed step has run when this
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return a;
    }

    @Test
    public void firstRunShowsPrivacyDialogWhoseLinksAndAgreeOpenScreens() {
        SplashActivity a = splash();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        TextView text = d.findViewById(R.id.tv_serviceAndProvacy);
        // The dialog text carries two links.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        Intent policy = null;
        for (ClickableSpan link : links) {
            // Each link is expected to open the policy screen; the last intent is kept for
            // building it.
            link.onClick(text);
            policy = shadowOf(a).getNextStartedActivity();
            assertEquals(SplashPolicyActivity.class.getName(), policy.getComponent().getClassName());
        }
        SplashPolicyActivity p = Robolectric.buildActivity(SplashPolicyActivity.class, policy).setup().get();
        // The screen built from the last link shows the privacy policy with body text.
        assertEquals("隐私政策", p.headTips.getText().toString());
        assertTrue(p.htmlText.getText().length() > 0);

        // Agreeing opens the guide, closes the splash and writes the first-run flag.
        d.findViewById(R.id.agree).performClick();
        assertEquals(GuideActivity.class.getName(), next());
        assertTrue(a.isFinishing());
        // The default true means reading false proves the flag was written.
        assertFalse(cache().getBoolean("is_first", true));
    }

    @Test
    public void laterRunOpensMainWithoutDialog() {
        // With first run already done, no dialog is shown and main opens.
        cache().saveBoolean("is_first", false);
        SplashActivity a = splash();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(a.isFinishing());
    }

    @Test
    public void savedSessionIsCheckedOnStart() throws Exception {
        String name = newUser();
        Person old = login(name, "demo123");
        // With the saved login the splash fetches the profile into personInfo.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> MyApplication.instances.personInfo != null);
        assertEquals(name, MyApplication.instances.personInfo.getUserName());

        // An expired session is exchanged for a new one, which the app saves.
        synchronized (server.store) {
            // A session time of 0 marks the saved key as expired.
            server.store.sessionTimes.put(old.getSessionKey(), 0L);
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The app stores the renewed session over the old one.
        idleUntil(() -> !old.getSessionKey().equals(cache().getDataModel("user", Person.class).getSessionKey()));
        String key = cache().getDataModel("user", Person.class).getSessionKey();
        // The new key belongs to the same user, and the old key is gone from the server.
        assertEquals(name, server.store.sessions.get(key));
        assertFalse(server.store.sessions.containsKey(old.getSessionKey()));
    }

    @Test
    public void guideLastPageButtonOpensMain() {
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Five guide pages.
        assertEquals(5, g.viewPager.getAdapter().getCount());
        for (int i = 1; i < 5; i++) {
            // Checked before each move, so pages 0 to 3 hide the button.
            assertEquals(View.GONE, g.guideBt.getVisibility());
            g.viewPager.setCurrentItem(i);
        }
        // On the last page the button shows and the page indicator hides.
        assertEquals(View.VISIBLE, g.guideBt.getVisibility());
        assertEquals(View.GONE, g.indicator.getVisibility());
        click(g.guideBt);
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(g.isFinishing());
    }

    /** On start the app asks the store for its latest version: a newer one with an address offers 更新, which opens it. */
    @Test
    public void startOffersUpdateOnlyForNewerVersionWithAddress() {
        // The store item whose title holds the latest version and whose input3 holds the download
        // address.
        JsonObject item = Store.find(Store.find(server.store.seedList("nodes"), "nodeID", 500).getAsJsonArray("items"), "itemID", 14764);
        // A copy of the seeded values, restored in finally.
        JsonObject seeded = item.deepCopy();
        String address = "https://downloads.example.com/seltarix.apk";
        try {
            synchronized (server.store) {
                item.addProperty("input3", address); // the seed's version is the app's own, V1.0.0: nothing to offer
            }
            Robolectric.buildActivity(MainActivity.class).setup();
            drain();
            // The same version with an address offers nothing.
            assertNull(ShadowDialog.getLatestDialog());

            synchronized (server.store) {
                item.addProperty("title", "V0.10.1"); // older: its parts are compared, not its digits run together
            }
            Robolectric.buildActivity(MainActivity.class).setup();
            drain();
            assertNull(ShadowDialog.getLatestDialog());

            synchronized (server.store) {
                // 1.2.0 is newer than 1.0.0 by its second part.
                item.addProperty("title", "V1.2.0");
            }
            Robolectric.buildActivity(MainActivity.class).setup();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("检测有新版本，是否立即更新", ((TextView) d.findViewById(R.id.dialog_alert_title)).getText().toString());
            // OK opens the address with an ACTION_VIEW intent.
            d.findViewById(R.id.dialog_alert_ok_btn).performClick();
            Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(address, view.getDataString());
        } finally {
            synchronized (server.store) {
                // The seeded title and address go back, so later tests start from the seeded item.
                item.add("title", seeded.get("title"));
                item.add("input3", seeded.get("input3"));
            }
        }
    }

    @Test
    public void mainTabsNeedUserAndBadgesFollowStoreAndBus() throws Exception {
        String name = newUser();
        Person p = login(name, "demo123");
        JsonObject u = server.store.users.get(name), inquiry = new JsonObject();
        for (String product : new String[]{"101", "102"}) {
            // Two products in the cart give the cart badge 2.
            api().getAddShopCar(p.getSessionKey(), product, "0", "", "1").execute();
        }
        inquiry.addProperty("typeID", 8);
        inquiry.addProperty("typeName", "待回复");
        // One inquiry awaiting a reply gives the inquiry badge 1.
        Store.list(u, "inquiries").add(inquiry);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView cartBadge = badge(m, R.id.bottom_bg2), inquiryBadge = badge(m, R.id.bottom_bg1);
        assertEquals("2", cartBadge.getText().toString());
        assertEquals("1", inquiryBadge.getText().toString());
        // The inquiry tab, pager index 2, clears its badge once its answers arrive.
        m.findViewById(R.id.bottom_assemble).performClick();
        assertEquals(2, m.vpContent.getCurrentItem());
        drain();
        assertEquals(View.GONE, inquiryBadge.getVisibility());
        m.bottomShop.performClick();
        assertEquals(3, m.vpContent.getCurrentItem());
        drain();
        // A cart event sets the badge text directly.
        AppBus.getInstance().post(new BusEventCart("7"));
        assertEquals("7", cartBadge.getText().toString());

        // Logged out: back on home, badge gone, the tabs that need a user open the login screen.
        AppBus.getInstance().post(new BusEventLoginOut(null));
        assertEquals(0, m.vpContent.getCurrentItem());
        drain();
        assertEquals(View.GONE, cartBadge.getVisibility());
        // The category tab needs no user.
        m.bottomCategory.performClick();
        assertEquals(1, m.vpContent.getCurrentItem());
        drain();
        // Each of these tabs starts the login screen and leaves the pager on the category tab.
        for (int id : new int[]{R.id.bottom_assemble, R.id.bottom_shop, R.id.bottom_personal}) {
            m.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), next());
            assertEquals(1, m.vpContent.getCurrentItem());
        }
    }

    @Test
    public void leavingHomeBeforeItHasLoadedKeepsTheAppRunning() throws Exception {
        login(newUser(), "demo123");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.bottomShop.performClick(); // two tabs away: home's page is unbound while its answers are on their way
        // The shop tab is two pages from home, so the home page is dropped.
        assertNull(fragment(m, HomeFragment.class));
        drain();
        m.findViewById(R.id.bottom_home).performClick();
        View v = fragment(m, HomeFragment.class).getView();
        // The service phone showing marks home's last answer as arrived; the news and document
        // counts are checked after that.
        idleUntil(() -> v.findViewById(R.id.service_tel).getVisibility() == View.VISIBLE);
        drain();
        assertEquals(3, ((ViewFlipper) v.findViewById(R.id.viewFlipper)).getChildCount());
        assertEquals(2, ((ViewPager) v.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void homeShowsStoreContentAndOpensItsEntries() throws Exception {
        login(newUser(), "demo123");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        View v = fragment(m, HomeFragment.class).getView();
        TextView tel = v.findViewById(R.id.service_tel);
        // The service phone shows once its answer arrives.
        idleUntil(() -> tel.getVisibility() == View.VISIBLE);
        assertEquals("400-800-1234", tel.getText().toString());
        ViewGroup banner = v.findViewById(R.id.vp_item_img);
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount()); // one dot a banner page
        ViewFlipper news = v.findViewById(R.id.viewFlipper);
        assertEquals(3, news.getChildCount());
        news.getChildAt(0).performClick();
        Intent item = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DataInfoActivity.class.getName(), item.getComponent().getClassName());
        // A news item opens its page titled with the item's text.
        assertEquals(((TextView) news.getChildAt(0)).getText().toString(), item.getStringExtra("web_title"));
        ViewPager docs = v.findViewById(R.id.viewpager);
        assertEquals(2, docs.getAdapter().getCount());
        View page = docs.getChildAt(0);
        page.findViewById(R.id.data_item_rl).performClick();
        Intent category = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DataCenterActivity.class.getName(), category.getComponent().getClassName());
        // A document page opens the data centre named after the page's label.
        assertEquals(((TextView) page.findViewById(R.id.data_item_tv)).getText().toString(), category.getStringExtra("nodename"));

        click(v.findViewById(R.id.search_rl));
        assertEquals(SearchActivity.class.getName(), next());
        click(v.findViewById(R.id.news_more));
        assertEquals(NewsActivity.class.getName(), next());
        click(tel);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok_btn).performClick();
        // OK in the confirm dialog dials the service number.
        assertEquals("tel:400-800-1234", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The share panel opens once the store's share text has arrived.
        idleUntil(() -> {
            click(v.findViewById(R.id.top_back));
            return ShadowDialog.getLatestDialog().findViewById(R.id.home_wechat) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.home_wechat).performClick();
        // Sharing fails here, shown by the toast 分享失败.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // The menu last: its inquiry entry moves the pager off the home page.
        GridView menu = v.findViewById(R.id.category_list_gridview);
        // Menu entries in order; null marks an entry that opens no screen.
        String[] opens = {null, AssembleActivity.class.getName(), null, null, FreightActivity.class.getName(),
                SettingActivity.class.getName(), NewsDataActivity.class.getName(), CustomerCenterActivity.class.getName()};
        for (int i = 0; i < opens.length; i++) {
            menu.getAdapter().getView(i, null, menu).performClick();
            int at = i;
            // For null entries nothing is awaited and next() returns null, so the assert compares
            // null with null.
            idleUntil(() -> opens[at] == null || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals(opens[i], next());
        }
        // One null entry shows the 敬请期待 toast.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        // Another null entry, the inquiry entry, switches the pager to index 2, which is why the
        // menu is tested last.
        assertEquals(2, m.vpContent.getCurrentItem());
    }
}

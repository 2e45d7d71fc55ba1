package com.seltarix.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.store.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Base of the app's tests: the store replacement runs on this machine and the app points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StoreServer server;

    @BeforeClass
    public static void startStore() throws Exception {
        server = StoreServer.start();
    }

    /**
     * Each test starts clean of the state that the app keeps in statics across tests: ButterKnife
     * drops a click that comes before the main looper has run since the last one (a flag that a
     * test ending right after a click would leave set), and the event bus would still reach the
     * screens of earlier tests.
     */
    @Before
    public void freshStatics() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        java.lang.reflect.Field bus = com.seltarix.app.listener.AppBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Lets the store's answers that are still on their way arrive while their screens are alive,
     * so that none reaches a later test.
     */
    @After
    public void drain() {
        do {
            idleUntil(() -> running("mRetrofit") + running("reViewMRetrofit") == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (running("mRetrofit") + running("reViewMRetrofit") > 0);
    }

    private static int running(String retrofit) {
        try {
            java.lang.reflect.Field f = BaseApi.class.getDeclaredField(retrofit);
            f.setAccessible(true);
            retrofit2.Retrofit r = (retrofit2.Retrofit) f.get(null);
            return r == null ? 0 : ((okhttp3.OkHttpClient) r.callFactory()).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Idles the main looper until the condition holds (the store's answers arrive on it). The
     * condition is read under the store's lock, which its threads hold while they change its state.
     */
    protected static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (server.store) {
                if (done.getAsBoolean()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs a user in with the store and saves it where the app keeps the logged-in user. */
    protected static Person login(String name, String password) throws Exception {
        Person p = BaseApi.getInstance().create(ApiService.class).getLogin(name, password, "Android", "test").execute().body();
        new FileUtils(RuntimeEnvironment.getApplication(), "cache_data").setDataModel("user", p);
        return p;
    }

    private static int users;

    /** A new account in the store, made from the seed user "demo" (password demo123); its name. */
    protected static String newUser() {
        synchronized (server.store) {
            com.google.gson.JsonObject u = server.store.users.get("demo").deepCopy();
            String name = "user" + (++users) + "x" + System.nanoTime() % 100000;
            u.addProperty("userName", name);
            u.addProperty("userID", server.store.nextId());
            u.addProperty("mobile", "139" + String.format("%08d", server.store.nextId()));
            u.addProperty("email", name + "@example.com");
            server.store.users.put(name, u);
            return name;
        }
    }

    protected static ApiService api() {
        return BaseApi.getInstance().create(ApiService.class);
    }

    /** The store's record of a logged-in user. */
    protected static JsonObject user(Person p) {
        return server.store.users.get(server.store.sessions.get(p.getSessionKey()));
    }

    /** A user's tap: ButterKnife takes one tap a frame, so the looper runs after it. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list, laid out as on a screen. */
    protected static RecyclerView.ViewHolder holder(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i);
    }

    /** The first view under v (v included) of the class that shows the text (any text for null). */
    protected static <T extends View> T find(View v, Class<T> c, String text) {
        if (c.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return c.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c, text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * The badge that MainActivity puts beside a bottom tab's target view, once the store's count has
     * made it and shown it (until then the tab's child at index 1 is another view).
     */
    protected static TextView badge(FragmentActivity m, int target) {
        View[] badge = new View[1];
        idleUntil(() -> (badge[0] = ((ViewGroup) m.findViewById(target).getParent()).getChildAt(1)) instanceof TextView
                && badge[0].getVisibility() == View.VISIBLE);
        return (TextView) badge[0];
    }

    /** The fragment of the type that the screen shows now (its view is up), or null. */
    protected static <T> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** A private field of an object. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

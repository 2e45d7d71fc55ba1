package com.seltarix.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seltarix.store.StoreServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Base of the app's tests: the store replacement runs on this machine and the app points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StoreServer server;

    @BeforeClass
    public static void startStore() throws Exception {
        server = StoreServer.start();
    }

    /** Idles the main looper until the condition holds (the store's answers arrive on it). */
    protected static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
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
}

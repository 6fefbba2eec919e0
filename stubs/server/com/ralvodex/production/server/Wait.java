/* Test and Launch helper (not app code): lets the main looper run while the backend replacement answers. */
package com.ralvodex.production.server;

import android.os.Looper;

import com.ralvodex.production.util.Utility;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class Wait {
    private Wait() {
    }

    /** Runs the main looper's tasks until the condition holds; fails after ten seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Runs the main looper until every request of the app's client has been answered and its reply handled. A test
     * ends with it, so that no reply to its screens arrives during the next test.
     */
    public static void answered() {
        okhttp3.Dispatcher requests = Utility.getOkHttpClient().dispatcher();
        until(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }
}

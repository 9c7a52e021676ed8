package com.zalravo.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import unnamed.UserManager;

/** Starts the stand-in API server once per JVM and points the app's hosts at it before they are read. */
public final class TestSupport {
    public static StubServer server;

    /** Starts the stand-in unless study.api already points the app at a running server. */
    public static synchronized StubServer server() {
        if (server == null && (System.getProperty("study.api") == null || Boolean.getBoolean("study.started"))) {
            System.setProperty("study.started", "true");
            server = StubServer.start(Integer.getInteger("study.port", 0));
            System.setProperty("study.api", server.base());
        }
        return server;
    }

    /** Runs the main looper until the condition holds; network replies arrive from other threads. */
    public static void await(BooleanSupplier condition) {
        await(condition, 15000);
    }

    public static void await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return;
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started last, built and resumed with its intent. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        return launch(type, next);
    }

    /** The first visible view under root that shows exactly this text. */
    public static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Prefs and the in-memory user outlive Robolectric's reset in library statics: start each test clean. */
    public static void clean() {
        SPUtils.getInstance("study").clear();
        UserManager.getInstance().logout();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        server();
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    private TestSupport() {
    }
}

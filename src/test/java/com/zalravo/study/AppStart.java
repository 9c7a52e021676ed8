/*
 * Each screen is launched from the intent the previous one started, until a screen finishes or
 * stops without starting another. Storage permissions are granted first so that no prompt halts
 * that chain. The last screen then gets time to load before it is drawn and its texts, and those
 * of any dialog still showing, are printed.
 */
package com.zalravo.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravo.study.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start: opens the manifest's launcher activity as a phone would, follows the screens it opens,
 * then saves the screen it reaches as target/screen.png and prints its texts. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // A null result from server() prints only the configured API address.
        System.out.println("API server: " + (TestSupport.server() == null ? "" : "stand-in started, ") + System.getProperty("study.api"));
        // A user who taps "allow" when the app asks for storage.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = TestSupport.launch(SplashActivity.class, launcher);
        while (true) {
            Activity from = screen;
            // from is a fresh effectively final copy on each pass, because the lambda cannot
            // capture the reassigned screen. The wait ends when the screen starts another one or
            // finishes.
            TestSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null || from.isFinishing(), 5000);
            Intent next = shadowOf(from).getNextStartedActivity();
            // A screen that started nothing ends the walk.
            if (next == null) break;
            System.out.println("Opens " + next.getComponent().getShortClassName());
            screen = TestSupport.launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        // Each of the thirty rounds advances the main looper by 100 ms of shadow time and sleeps
        // 50 ms of real time, so both delayed posts and work on background threads can complete
        // before the snapshot.
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        // The qualifiers give a 360 by 640 dp screen at xhdpi, two pixels per dp, so a full-window
        // decor view yields a 720 by 1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + ", saved as target/screen.png");
        printTexts(root);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // Skips hidden subtrees, whether GONE or INVISIBLE, and prints non-empty texts in
        // depth-first order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}

/*
 * Robolectric tests of the start flow: the launcher entry reaching SplashActivity, and the splash
 * moving on to MainActivity or closing depending on the "ad" switch from StubServer, storage
 * permission and request failures. Further tests cover the first-launch consent dialog, tab
 * switching and exiting on back. Each test starts from cleared prefs and a logged-out user, so the
 * first-launch flag is set and MainActivity shows its consent dialog in the tests that launch it.
 * Tests that stop the server or swap the RxJava IO scheduler restore both in finally blocks for
 * the tests that follow.
 */
package com.zalravo.study.ui;

import static com.zalravo.study.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.qingwu.zalravo.study.R;
import com.zalravo.study.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import stubserver.StubServer;
import unnamed.PrefsManager;
import unnamed.RecommendFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Used for the package name, for the package manager query and for granting permissions
     * through its shadow.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        clean();
        server();
        // StubServer keeps switches in a static map that outlives each test, so the "ad" switch
        // goes back to 0 here; tests for the ad path raise it to 1 afterwards.
        StubServer.setSwitch("ad", 0);
    }

    /**
     * Resolves the launcher intent within this package and checks that the first match is
     * SplashActivity. It then launches the splash with that intent and waits until it has started
     * another activity or is finishing. await gives up silently after 15 seconds, so a stall shows
     * up as a failed assertion in the caller.
     */
    private SplashActivity splash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);
        SplashActivity splash = launch(SplashActivity.class, launcher);
        // peek leaves the started intent in place, so open() can still take it with
        // getNextStartedActivity.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null || splash.isFinishing());
        return splash;
    }

    @Test
    public void launcherReachesMainWithRecommendTab() {
        MainActivity main = open(splash(), MainActivity.class);
        assertTrue(main.getRecommendFragment() instanceof RecommendFragment);
        assertTrue(main.getRecommendFragment().isVisible());
        // With the switch at 0 the splash stores false as the ad preference.
        assertFalse(PrefsManager.getInstance().isShowAd());
    }

    @Test
    public void adSwitchOnStoresItAndGoesOnWhenNoAdComes() {
        StubServer.setSwitch("ad", 1);
        // Without these grants, as in the next test, the splash finishes instead of moving on.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = splash();
        // The switch value 1 ends up in prefs, and the splash still goes on to MainActivity
        // afterwards.
        assertTrue(PrefsManager.getInstance().isShowAd());
        open(splash, MainActivity.class);
    }

    @Test
    public void adSwitchOnWithStorageDeniedClosesTheSplash() {
        StubServer.setSwitch("ad", 1);
        SplashActivity splash = splash();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedRequestGoesToMainAfterTwoSecondsOrAtOnceWhenLater() {
        // The port is kept because server() sets study.api only once per JVM. Later tests reach
        // the app's hosts only if the server comes back on this same port.
        int port = server.port();
        server.stop();
        try {
            SplashActivity splash = launch(SplashActivity.class, new Intent());
            await(() -> splash.getDelayElapsed());
            // The request fails with the server down, and once the delay flag is set nothing has
            // started yet; MainActivity opens only after two more seconds of looper time.
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            open(splash, MainActivity.class);

            // Second case: the IO scheduler is replaced, so the request runs only on
            // triggerActions, after the two seconds have already passed. The failure must then
            // open MainActivity straight away.
            TestScheduler io = new TestScheduler();
            RxJavaPlugins.setIoSchedulerHandler(s -> io);
            SplashActivity late = launch(SplashActivity.class, new Intent());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            io.triggerActions();
            await(() -> shadowOf(late).peekNextStartedActivity() != null);
            open(late, MainActivity.class);
        } finally {
            // Restores the default schedulers and brings the server back on its old port, even
            // when an assertion fails.
            RxJavaPlugins.reset();
            server = StubServer.start(port);
        }
    }

    @Test
    public void consentDialogOnFirstLaunchLinksAndAgree() {
        MainActivity main = launch(MainActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Finds the dialog's message TextView by its exact text; its ClickableSpans are the two
        // links, in text order.
        TextView message = (TextView) text(dialog.getWindow().getDecorView(), "你可阅读《用户协议》和《隐私声明》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        // The second span opens the privacy page and the first opens the terms page, each named by
        // its Title extra. getNextStartedActivity consumes each intent, so the next call sees only
        // the newer one.
        links[1].onClick(message);
        assertEquals("隐私声明", shadowOf(main).getNextStartedActivity().getStringExtra("Title"));
        links[0].onClick(message);
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals("用户协议", terms.getStringExtra("Title"));
        // Launching the terms intent checks that ProblemWebviewActivity takes its title from that
        // extra.
        assertEquals("用户协议", launch(ProblemWebviewActivity.class, terms).title);

        // Agreeing dismisses the dialog and clears the first-launch flag.
        text(dialog.getWindow().getDecorView(), "同意").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(PrefsManager.getInstance().isFirstLaunch());
        // reset forgets the latest dialog, so a null after the second launch proves that launch
        // showed none.
        ShadowDialog.reset();
        launch(MainActivity.class, new Intent());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsSwitchFragmentsAndStates() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // Each tab click is followed by idle, so the fragment switch posted to the main looper
        // runs before visibility is checked. The selected tab's text turns main_color and the
        // other turns gray_333.
        main.findViewById(R.id.rl_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getMyFragment().isVisible());
        assertFalse(main.getRecommendFragment().isVisible());
        assertEquals(main.getColor(R.color.main_color), main.getMyText().getCurrentTextColor());
        assertEquals(main.getColor(R.color.gray_333), main.getRecommendText().getCurrentTextColor());
        main.findViewById(R.id.rl_recommend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getRecommendFragment().isVisible());
        assertFalse(main.getMyFragment().isVisible());
        assertEquals(main.getColor(R.color.main_color), main.getRecommendText().getCurrentTextColor());
    }

    @Test
    public void backOnceToastsTwiceWithinTwoSecondsExitsAndDeclineExits() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // The first back press only shows the exit toast.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_content), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press within two seconds calls System.exit. This SecurityManager turns that
        // call into a SecurityException carrying the status, so the test JVM survives. The empty
        // checkPermission lets every other check pass, including removing the manager later.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            main.onBackPressed();
            fail("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
            // The activity is already finishing when exit is attempted.
            assertTrue(main.isFinishing());
        }
        try {
            // The consent dialog from the first launch is still the latest one; declining it also
            // exits, and the first-launch flag stays set.
            text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
            fail("no exit");
        } catch (SecurityException expected) {
            assertTrue(PrefsManager.getInstance().isFirstLaunch());
        } finally {
            // Removing the manager in finally lets exit work normally again for the rest of the
            // JVM.
            System.setSecurityManager(null);
        }
    }
}

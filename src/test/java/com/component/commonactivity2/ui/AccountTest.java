/*
 * Robolectric tests that drive the login, My tab, user centre and settings screens against
 * StubServer, and check what ends up in PrefsManager and UserManager. Each test starts with
 * clean(), a running server, and a TestScheduler installed as the computation scheduler, so code
 * countdowns move only when clock is advanced. The main looper is idled after each advance so that
 * results posted to the main thread get delivered. The login helper gives later tests a logged-in
 * user by going through the real screen.
 */
package com.component.commonactivity2.ui;

import static com.zalravo.study.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.component.commonactivity2.R;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravo.study.ui.MainActivity;
import com.zalravo.study.ui.MyFragment;
import com.zalravo.study.ui.PlayHistoryActivity;
import com.zalravo.study.ui.ProblemWebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import cn.lorlano.http.bean.login.UserBean;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;
import unnamed.PrefsManager;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        clean();
        server();
        // Any Rx timer built on the computation scheduler now ticks only through
        // clock.advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        // Restores the real schedulers so this handler does not leak into other test classes.
        RxJavaPlugins.reset();
    }

    private static String started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls report
        // successive launches. Null means nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * setText runs the field's text-change listeners just as typing would.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen with the code the stand-in "sent". */
    private LoginActivity login(String phone) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.edt_phone, phone);
        login.getCodeView.performClick();
        // A set requestId marks that the code response has been delivered, and the code to type is
        // then read from StubServer.
        await(() -> login.requestId != null);
        type(login, R.id.edt_yanzheng, StubServer.lastCode(phone));
        login.agreeBox.setChecked(true);
        login.loginView.performClick();
        // Finishing marks a successful login. The finished activity is returned so callers can
        // inspect what it started.
        await(login::isFinishing);
        return login;
    }

    @Test
    public void loginChecksRequestsCodeCountsDownAndStoresTheUser() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // The code button stays disabled until the phone field has text, yet a five-digit number
        // is still refused with a toast on click.
        assertFalse(login.getCodeView.isEnabled());
        type(login, R.id.edt_phone, "12345");
        assertTrue(login.getCodeView.isEnabled());
        login.getCodeView.performClick();
        assertEquals(login.getString(R.string.input_valid_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_yanzheng, "000000");
        // Pressing login before any code has been requested produces a toast asking for a code.
        login.loginView.performClick();
        assertEquals(login.getString(R.string.get_verification_code), ShadowToast.getTextOfLatestToast());

        type(login, R.id.edt_phone, "13800138000");
        login.getCodeView.performClick();
        await(() -> login.requestId != null);
        assertFalse(login.getCodeView.isEnabled());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // The first tick after one second shows the reacquire text with 60s. After 1 + 59 = 60
        // seconds, the button is enabled again with its original label.
        assertEquals(login.getString(R.string.reacquire) + "60s", login.getCodeView.getText().toString());
        type(login, R.id.edt_phone, "13800138001");
        assertFalse("phone edits leave a running countdown alone", login.getCodeView.isEnabled());
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getCodeView.isEnabled());
        assertEquals(login.getString(R.string.get_verification_code), login.getCodeView.getText().toString());

        type(login, R.id.edt_phone, "13800138000");
        type(login, R.id.edt_yanzheng, StubServer.lastCode("13800138000"));
        login.loginView.performClick();
        // With the right code but the agreement box unchecked, login is refused. Checking the box
        // is saved at once.
        assertEquals(login.getString(R.string.check_login), ShadowToast.getTextOfLatestToast());
        login.agreeBox.setChecked(true);
        assertTrue(PrefsManager.getInstance().isAgreed());
        login.loginView.performClick();
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login));
        // The stored user info is the UserBean as JSON, and the saved id, the nickname and the
        // in-memory user must all agree with it.
        UserBean user = new Gson().fromJson(PrefsManager.getInstance().getUserInfo(), UserBean.class);
        assertEquals("13800138000", user.getPhone());
        assertEquals(user.getUserId(), PrefsManager.getInstance().getUserId());
        assertEquals("用户8000", PrefsManager.getInstance().getNickName());
        assertEquals(user.getUserId(), UserManager.getInstance().getUser().getUserId());
        // A fresh login screen restores the saved agreement.
        assertTrue(launch(LoginActivity.class, new Intent()).agreeBox.isChecked());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.edt_phone, "13900139000");
        login.getCodeView.performClick();
        await(() -> login.requestId != null);
        type(login, R.id.edt_yanzheng, "x");
        login.agreeBox.setChecked(true);
        login.loginView.performClick();
        // The server's rejection arrives asynchronously, so the test waits for a toast before
        // reading it.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login must leave no user info behind.
        assertEquals("", PrefsManager.getInstance().getUserInfo());
    }

    @Test
    public void myTabPromptsLoginRoutesRowsAndRefreshesOnLogin() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // The idle lets the tab switch run before the fragment is read.
        main.findViewById(com.qingwu.zalravo.study.R.id.rl_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyFragment my = main.getMyFragment();
        assertEquals(main.getString(R.string.check_to_login), my.tvName.getText().toString());
        // While logged out, the info row leads to login, and each other row opens its own screen.
        my.rl_info.performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        my.ll_history.performClick();
        assertEquals(PlayHistoryActivity.class.getName(), started(main));
        my.tv_set.performClick();
        assertEquals(SettingActivity.class.getName(), started(main));
        my.tvAbout.performClick();
        assertEquals(AboutActivity.class.getName(), started(main));
        my.ll_connect.performClick();
        assertEquals(ConnectionActivity.class.getName(), started(main));
        my.ll_privacy.performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(ProblemWebviewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私声明", privacy.getStringExtra("Title"));

        // Logging in through a separate LoginActivity must still refresh the fragment already on
        // screen and send the info row to the user centre.
        login("13700137000");
        assertEquals("用户7000", my.tvName.getText().toString());
        my.rl_info.performClick();
        assertEquals(UserCenterActivity.class.getName(), started(main));
    }

    @Test
    public void userCenterNicknameAvatarAndLogout() throws Exception {
        login("13600136000");
        UserCenterActivity center = launch(UserCenterActivity.class, new Intent());
        assertEquals("用户6000", center.nameView.getText().toString());
        // The status bar itself takes the colour; nothing is laid over the title bar.
        assertEquals(center.getColor(R.color.white), center.getWindow().getStatusBarColor());
        assertEquals(1, ((ViewGroup) center.getWindow().getDecorView()).getChildCount());

        // The nickname editor is launched with the very intent the centre started.
        center.nameView.performClick();
        Intent edit = shadowOf(center).getNextStartedActivity();
        UserActivity nickname = launch(UserActivity.class, edit);
        assertEquals("用户6000", nickname.nameEdit.getText().toString());
        nickname.nameEdit.setText("");
        // An empty name is rejected with a toast. A non-empty one is saved and finishes the
        // editor.
        nickname.titleBar.getRightTextView().performClick();
        assertEquals("不可为空", ShadowToast.getTextOfLatestToast());
        nickname.nameEdit.setText("小明");
        nickname.titleBar.getRightTextView().performClick();
        await(nickname::isFinishing);
        assertEquals("小明", PrefsManager.getInstance().getNickName());
        // Pending main-thread work runs before the relaunch so the new centre reads the saved
        // name.
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
        center = launch(UserCenterActivity.class, new Intent());
        assertEquals("小明", center.nameView.getText().toString());

        // The first tap runs without storage permissions and ends in the refusal toast. Granting
        // both permissions then lets the tap open the picker for a result.
        center.avatarView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您拒绝了权限申请", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        center.avatarView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(center).getNextStartedActivityForResult().intent;
        File image = new File(center.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a small file for the picker result to point at.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // The picker's result intent carries the chosen file. The upload counts as done once the
        // saved avatar URL points at the server's avatar files.
        shadowOf(center).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        String base = System.getProperty("study.api") + "usercenter/files/avatar-";
        await(() -> PrefsManager.getInstance().getAvatarUrl().startsWith(base));

        // Logout opens login, finishes the centre, and empties both the in-memory user and the
        // saved info.
        center.logoutView.performClick();
        assertEquals(LoginActivity.class.getName(), started(center));
        assertTrue(center.isFinishing());
        assertNull(UserManager.getInstance().getUser());
        assertEquals("", PrefsManager.getInstance().getUserInfo());
        assertEquals("", PrefsManager.getInstance().getNickName());
    }

    @Test
    public void settingsShowAndClearCacheAndLogOut() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        // 2048 bytes in the cache directory are expected to show as 2.000KB, that is 2048 / 1024
        // with three decimals, and an emptied cache as 0.000B.
        assertEquals("2.000KB", settings.cacheSizeView.getText().toString());
        // While logged out, the logout row is hidden.
        assertEquals(View.GONE, settings.logoutView.getVisibility());
        settings.findViewById(R.id.rl_clear).performClick();
        assertFalse(cached.exists());
        assertEquals("0.000B", settings.cacheSizeView.getText().toString());

        login("13500135000");
        settings = launch(SettingActivity.class, new Intent());
        assertEquals(View.VISIBLE, settings.logoutView.getVisibility());
        settings.logoutView.performClick();
        assertEquals(LoginActivity.class.getName(), started(settings));
        assertEquals("", PrefsManager.getInstance().getUserInfo());
        assertNull(UserManager.getInstance().getUser());
    }
}

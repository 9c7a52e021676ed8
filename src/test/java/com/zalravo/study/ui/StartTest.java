package com.zalravo.study.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.ResolveInfo;


import com.zalravo.study.MyApplication;
import com.zalravo.study.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.RecommendFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainWithRecommendTab() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);

        SplashActivity splash = TestSupport.launch(SplashActivity.class, launcher);
        TestSupport.await(() -> org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = TestSupport.open(splash, MainActivity.class);
        assertTrue(main.getRecommendFragment() instanceof RecommendFragment);
        assertTrue(main.getRecommendFragment().isVisible());
    }
}

/*
 * Robolectric tests of the web page, the About page and the static pages opened by route, each
 * starting from clean(). They check each page's title bar text and that its back control finishes
 * the activity. For the web page they also check the loaded page, the progress bar and link
 * handling.
 */
package com.component.commonactivity2.ui;

import static com.zalravo.study.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.component.commonactivity2.R;
import com.zalravo.baselibrary.widgt.CommonTitleBar;
import com.zalravo.study.ui.MainActivity;
import com.zalravo.study.ui.ProblemWebviewActivity;
import com.zalravo.study.ui.ProblemWebviewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Before
    public void setUp() {
        clean();
    }

    @Test
    public void webPageShowsTitleLoadsUrlTracksProgressAndCancelsAppLinks() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // The agreement link on the login screen opens the web page titled with User_Agreement.
        login.findViewById(R.id.yssm).performClick();
        ProblemWebviewActivity page = open(login, ProblemWebviewActivity.class);
        CommonTitleBar bar = page.findViewById(R.id.na_title);
        assertEquals(login.getString(R.string.User_Agreement), bar.getCenterTextView().getText().toString());
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://terms.example/", shadowOf(web).getLastLoadedUrl());
        View progress = page.findViewById(R.id.progressBar);
        // The progress bar is shown while the page loads and hidden once progress reaches 100.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
        ProblemWebviewClient client = (ProblemWebviewClient) shadowOf(web).getWebViewClient();
        // The app: link is consumed by the client (true), while an ordinary http link is left to
        // the WebView (false).
        assertTrue(client.shouldOverrideUrlLoading(web, "app:close"));
        assertFalse(client.shouldOverrideUrlLoading(web, "http://terms.example/2"));
        bar.getLeftImageButton().performClick();
        assertTrue(page.isFinishing());

        // Without extras, the page keeps a null title field and an empty title text.
        ProblemWebviewActivity bare = launch(ProblemWebviewActivity.class, new Intent());
        assertNull(bare.title);
        assertEquals("", ((TextView) bare.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aboutShowsVersionTwiceAndTheLatestVersionToast() {
        AboutActivity about = launch(AboutActivity.class, new Intent());
        // The version name appears in both text views.
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.textView2)).getText().toString());
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_versionName)).getText().toString());
        about.findViewById(R.id.tv_connect).performClick();
        assertEquals(about.getString(R.string.latest_version2), ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.imageView3).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void staticPagesOpenByRouteWithTitleAndBack() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // Each row holds a route path, the activity class that path must start, and the name of
        // the string resource expected as the title.
        String[][] pages = {{"/common/connect", ConnectionActivity.class.getName(), "contact_us"},
                {"/common/argument", ArgumentActivity.class.getName(), "User_Agreement"},
                {"/common/privacy", SecretActivity.class.getName(), "privacy"}};
        for (String[] page : pages) {
            // Navigating from an Activity adds no NEW_TASK flag. The started intent is read from
            // the shadow and launched by hand.
            Router.navigate(main, page[0]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(page[1], intent.getComponent().getClassName());
            Activity screen = launch(classOf(page[1]), intent);
            // Finds the title bar wherever the layout places it.
            CommonTitleBar bar = (CommonTitleBar) find(screen.getWindow().getDecorView());
            // The title resource is looked up by name at runtime because the table stores names,
            // not ids.
            int title = screen.getResources().getIdentifier(page[2], "string", screen.getPackageName());
            assertEquals(screen.getString(title), bar.getCenterTextView().getText().toString());
            bar.getLeftImageButton().performClick();
            assertTrue(screen.isFinishing());
        }
        // An unknown route only logs a warning, so nothing is started.
        Router.navigate(main, "/common/nowhere");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * A missing class fails the test as an AssertionError rather than a checked exception.
     */
    private static Class<? extends Activity> classOf(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search that returns the first CommonTitleBar in child order, or null when the
     * tree has none.
     */
    private static View find(View view) {
        if (view instanceof CommonTitleBar) return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}

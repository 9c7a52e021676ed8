/*
 * Builds a new view each time a page status is asked for: a spinner for LOADING, a centred text
 * for EMPTY, and null for every other status.
 */
package com.zalravo.baselibrary.widgt;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.StatusPages;

/** The app-wide loading (centred spinner) and empty ("暂无数据") pages. */
public class GlobalLoadingAdapter implements StatusPages.Adapter {

    @Override
    public View getView(Context ctx, int status) {
        if (status == StatusPages.LOADING) {
            // The spinner is wrapped in a FrameLayout so it keeps its natural size, centred,
            // whatever size the page gives the returned view.
            FrameLayout layout = new FrameLayout(ctx);
            layout.addView(new ProgressBar(ctx), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return layout;
        }
        if (status == StatusPages.EMPTY) {
            TextView empty = new TextView(ctx);
            empty.setGravity(Gravity.CENTER);
            empty.setText("暂无数据");
            return empty;
        }
        return null;
    }
}

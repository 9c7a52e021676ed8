// Stand-in for GSYVideoPlayer's OrientationUtils: click toggles the activity's orientation; no sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private boolean land;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
    }

    public void resolveByClick() {
        land = !land;
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait if a click turned the screen; returns the delay to wait, 0 if nothing changed. */
    public int backToProtVideo() {
        if (!land) {
            return 0;
        }
        land = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    /** No sensor here, so there is nothing to switch. */
    public void setEnable(boolean enable) {
    }

    public void releaseListener() {
    }
}

// Stand-in for GSYVideoPlayer's GSYVideoManager: points at the current player; seek and state act on it.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Closes the window-fullscreen player shown in the activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).backFromFull()) {
                return true;
            }
        }
        return false;
    }

    public void setCurrentPlayer(GSYVideoPlayer player) {
        current = player;
    }

    public void seekTo(long position) {
        if (current != null) {
            current.seekTo(position);
        }
    }

    public boolean isPlaying() {
        return current != null && current.isPlaying();
    }
}

// Stand-in for GSYVideoPlayer's standard player: fullscreen and lock buttons, window fullscreen, rotation.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    private final ImageView fullscreenButton, lockButton;
    private boolean needLockFull, locked;
    private LockClickListener lockClickListener;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullscreenButton = addButton(android.R.drawable.ic_menu_zoom, Gravity.BOTTOM | Gravity.END);
        lockButton = addButton(android.R.drawable.ic_lock_lock, Gravity.CENTER_VERTICAL | Gravity.START);
        lockButton.setVisibility(GONE);
        lockButton.setOnClickListener(v -> {
            // Locking here only flips the flag and tells the listener, while the library's lock
            // also hides and blocks the player's controls.
            locked = !locked;
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
    }

    private ImageView addButton(int icon, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    /** Shows a new player of this class over the activity's content and moves playback to it. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored here, while the library hides the action bar and
        // status bar as they ask.
        StandardGSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setBackgroundColor(Color.BLACK);
        full.lockClickListener = lockClickListener;
        full.lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        full.fullscreenButton.setOnClickListener(v -> GSYVideoManager.backFromWindowFull(context));
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showFull(full);
        return full;
    }

    /** Landscape opens the window fullscreen, any other orientation leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean actionBar, boolean statusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getFullWindowPlayer() == null) {
                startWindowFullscreen(activity, actionBar, statusBar);
            }
        } else {
            GSYVideoManager.backFromWindowFull(activity);
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }
}

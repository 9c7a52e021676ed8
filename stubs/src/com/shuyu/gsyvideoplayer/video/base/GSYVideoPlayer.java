// Stand-in for GSYVideoPlayer's player view: keeps the URL and plays a nominal video by main-looper ticks.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class GSYVideoPlayer extends FrameLayout {
    /** Nominal length of every video, in ms; no media is decoded. */
    public static final int DURATION = 10000;
    static final int TICK = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable prepared = this::onPrepared, tick = this::onTick;
    private String url, title;
    private View thumb;
    private GSYVideoProgressListener progressListener;
    private VideoAllCallBack callBack;
    private int position;
    private boolean started, playing;
    private GSYVideoPlayer fullWindowPlayer, source;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored, and nothing is returned, while the library's setUp returns
        // whether setup succeeded.
        this.url = url;
        this.title = title;
    }

    public void setThumbImageView(View view) {
        if (thumb != null) {
            removeView(thumb);
        }
        thumb = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void startPlayLogic() {
        if (fullWindowPlayer != null) {
            copyTo(fullWindowPlayer);
            fullWindowPlayer.startPlayLogic();
            return;
        }
        release();
        GSYVideoManager.instance().setCurrentPlayer(this);
        handler.post(prepared);
    }

    public void onVideoPause() {
        stopTicks();
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * The seek flag is ignored; playback goes on from the kept position.
     */
    public void onVideoResume(boolean seek) {
        if (started && !playing) {
            startTicks();
        }
    }

    public void release() {
        stopTicks();
        handler.removeCallbacks(prepared);
        started = false;
        position = 0;
    }

    public void seekTo(long msec) {
        position = (int) Math.max(0, Math.min(msec, DURATION));
    }

    public boolean isPlaying() {
        return playing;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return fullWindowPlayer;
    }

    /** Playback moves to the window-fullscreen player {@code full}, already added to the window. */
    protected void showFull(GSYVideoPlayer full) {
        moveTo(full);
        full.source = this;
        fullWindowPlayer = full;
    }

    /** For a window-fullscreen player: hands playback back to its inline player and leaves the window. */
    public boolean backFromFull() {
        if (source == null) {
            return false;
        }
        moveTo(source);
        source.fullWindowPlayer = null;
        source = null;
        ((ViewGroup) getParent()).removeView(this);
        return true;
    }

    private void copyTo(GSYVideoPlayer to) {
        to.url = url;
        to.title = title;
        to.progressListener = progressListener;
        to.callBack = callBack;
    }

    private void moveTo(GSYVideoPlayer to) {
        copyTo(to);
        to.position = position;
        to.started = started;
        if (playing) {
            stopTicks();
            to.startTicks();
        }
        GSYVideoManager.instance().setCurrentPlayer(to);
    }

    private void onPrepared() {
        started = true;
        if (callBack != null) {
            callBack.onPrepared(url);
        }
        startTicks();
    }

    private void onTick() {
        position = Math.min(position + TICK, DURATION);
        int percent = position * 100 / DURATION;
        if (progressListener != null) {
            // Buffered percent always equals played percent here, as nothing is actually buffered.
            progressListener.onProgress(percent, percent, position, DURATION);
        }
        if (position < DURATION) {
            handler.postDelayed(tick, TICK);
            return;
        }
        playing = false;
        started = false;
        if (callBack != null) {
            callBack.onAutoComplete(url);
        }
    }

    private void startTicks() {
        playing = true;
        handler.postDelayed(tick, TICK);
    }

    private void stopTicks() {
        playing = false;
        handler.removeCallbacks(tick);
    }
}

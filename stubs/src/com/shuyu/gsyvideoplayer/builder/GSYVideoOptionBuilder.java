// Stand-in for GSYVideoPlayer's option builder: keeps what the stand-in player uses, build() copies it in.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private String url, title;
    private boolean cacheWithPlay, needLockFull;
    private View thumbImageView;
    private GSYVideoProgressListener progressListener;
    private VideoAllCallBack callBack;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String title) {
        this.title = title;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        thumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    /**
     * This setter and the next four ignore their argument here, while the library's builder
     * applies them to the player.
     */
    public GSYVideoOptionBuilder setIsTouchWiget(boolean touch) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean auto) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean show) {
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float ratio) {
        return this;
    }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Only url, title, cache flag, thumb, lock flag and both listeners reach the player; the
     * library's build also applies the other options.
     */
    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, cacheWithPlay, title);
        if (thumbImageView != null) {
            player.setThumbImageView(thumbImageView);
        }
        player.setNeedLockFull(needLockFull);
        player.setGSYVideoProgressListener(progressListener);
        player.setVideoAllCallBack(callBack);
    }
}

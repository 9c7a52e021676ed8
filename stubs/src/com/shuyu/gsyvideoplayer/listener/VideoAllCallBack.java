// Stand-in for GSYVideoPlayer's playback callbacks (only those the stand-in player drives).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}

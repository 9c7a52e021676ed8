// Stand-in for GSYVideoPlayer's GSYSampleCallBack: empty VideoAllCallBack to override.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }
}

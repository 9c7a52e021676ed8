// Stand-in for the Pangle ad SDK's TTAdNative: every load answers "no ad" via onError on the main looper.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    static final int NO_AD = 20001;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * Here the timeout is ignored and every load posts onError, while the Pangle SDK requests a
     * real ad.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        handler.post(() -> listener.onError(NO_AD, "no ad: " + slot.codeId));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        handler.post(() -> listener.onError(NO_AD, "no ad: " + slot.codeId));
    }
}

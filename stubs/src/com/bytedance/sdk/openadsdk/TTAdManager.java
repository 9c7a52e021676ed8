// Stand-in for the Pangle ad SDK's TTAdManager: makes the no-ad TTAdNative.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}

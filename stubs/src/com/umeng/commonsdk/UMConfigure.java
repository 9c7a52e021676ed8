// Stand-in for Umeng analytics setup: init only records the call and the channel; no network.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean initialized;
    public static String channel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
        UMConfigure.channel = channel;
    }
}

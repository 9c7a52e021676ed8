// Stand-in for Umeng's UMUtils: isDebug reads the app's debuggable flag.
package com.umeng.commonsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class UMUtils {
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

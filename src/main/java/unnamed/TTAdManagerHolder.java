/*
 * Starts the ad SDK with the app's label as its name, turning on the SDK's debug mode only when
 * the installed app carries FLAG_DEBUGGABLE. get simply returns the SDK's manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Starts the ad SDK and hands out its manager. */
public class TTAdManagerHolder {
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName(context.getPackageManager().getApplicationLabel(info).toString())
                .debug((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .build());
    }
}

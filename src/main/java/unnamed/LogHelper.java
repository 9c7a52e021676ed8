/*
 * Holds the debug flag that init applies.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

/** Configures utilcode's LogUtils: logging on only in debug. */
public class LogHelper {
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * Call setDebug first: init reads the flag as it stands, and a later change needs another
     * init.
     */
    public static void init(Context context) {
        LogUtils.getConfig()
                .setLogSwitch(debug)
                .setConsoleSwitch(debug)
                .setGlobalTag(context.getPackageName());
    }
}

// Stand-in for Umeng's MobclickAgent: analytics switches, no effect here.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void setCatchUncaughtExceptions(boolean enable) {
    }
}

/*
 * Application base that initializes the utility library, the analytics SDK and the router at
 * startup. It registers itself as the activity lifecycle listener, so AppManager gains each
 * activity when it is created and loses it when it is destroyed. It also installs a global loading
 * adapter for status pages.
 */
package com.zalravo.baselibrary

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import com.blankj.utilcode.util.Utils
import com.zalravo.baselibrary.widgt.GlobalLoadingAdapter
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import unnamed.AppManager
import unnamed.Router
import unnamed.StatusPages

open class BaseApplication : MultiDexApplication(),Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppManager.getInstance().addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppManager.getInstance().removeActivity(activity)
    }

    override fun onCreate() {
        Utils.init(this)
        super.onCreate()
        // The channel comes from the manifest meta-data key UMENG_CHANNEL. If the package info
        // lookup fails, the exception is printed and the page-collection and crash-catching
        // settings are skipped.
        try {
            UMConfigure.init(
                this,
                "YOUR_UMENG_APP_KEY",
                packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                ).metaData.getString(
                    "UMENG_CHANNEL"
                ),
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            MobclickAgent.setCatchUncaughtExceptions(true)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Router logging and debug mode are switched on only for debug builds, and before
        // Router.init runs.
        if (UMUtils.isDebug(this)) {
            Router.openLog() // 打印日志
            Router.openDebug() // 开启调试模式
        }
        Router.init(this)
        // Without this registration, onActivityCreated and onActivityDestroyed would never run and
        // AppManager would not be updated.
        registerActivityLifecycleCallbacks(this)

        StatusPages.register(GlobalLoadingAdapter())
    }

}

/*
 * Runs the base startup first, then initializes the ad manager and enables debug logging before
 * LogHelper is initialized.
 */
package com.zalravo.study

import com.blankj.utilcode.util.Utils
import com.zalravo.baselibrary.BaseApplication
import unnamed.LogHelper
import unnamed.TTAdManagerHolder

class MyApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        TTAdManagerHolder.init(this)

        Utils.init(this)
        LogHelper.setDebug(true)
        LogHelper.init(this)
    }

}

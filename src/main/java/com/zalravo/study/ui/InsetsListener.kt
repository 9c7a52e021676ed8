/*
 * Keeps the left, right and bottom insets the view computes by default but sets the top one to
 * zero, so content draws under the status bar.
 */
package com.zalravo.study.ui

import android.view.View
import android.view.WindowInsets

//沉浸式状态栏
object InsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val defaultInsets: WindowInsets = v.onApplyWindowInsets(insets)
        return defaultInsets.replaceSystemWindowInsets(
            defaultInsets.systemWindowInsetLeft, 0,
            defaultInsets.systemWindowInsetRight, defaultInsets.systemWindowInsetBottom
        )
    }
}

/*
 * Base screen whose onCreate sets the subclass layout, styles the status bar and then calls
 * initViews. It also swaps fragments inside one container by hiding the visible one and adding or
 * re-showing the target, tracked in currentFragment, and keeps one reused loading dialog.
 */
package com.zalravo.baselibrary

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zalravo.baselibrary.R
import unnamed.LoadingDialog

abstract class BaseActivity : AppCompatActivity() {


    /**
     * Null before the first switch, in which case the target is added or shown without hiding
     * anything.
     */
    private var currentFragment: Fragment? = null
    private var instance: BaseActivity? = null
    private var loadingDialog: LoadingDialog? = null

    //页面切换方法 把新的fragment显示出来
    fun switchFragment(targetFragment: Fragment, tag: String, containerId: Int) {
        val beTransaction = supportFragmentManager
            .beginTransaction()
        if (null != currentFragment) {
            // Selecting the fragment that is already visible commits nothing and leaves the screen
            // as it is.
            if (targetFragment != currentFragment) {
                // A fragment added earlier is only shown again, so its views are kept instead of
                // being rebuilt.
                if (!targetFragment.isAdded) { //判断界面是否已经加载过了
                    //往容器中添加显示的fragment
                    beTransaction.hide(currentFragment!!)
                        .add(containerId, targetFragment, tag)
                        .commit()
                } else {
                    beTransaction.hide(currentFragment!!)
                        .show(targetFragment)
                        .commit()
                }
            }
        } else {
            if (!targetFragment.isAdded) {
                beTransaction.add(containerId, targetFragment, tag)
                    .commit()
            } else {
                beTransaction.show(targetFragment)
                    .commit()
            }
        }
        currentFragment = targetFragment
    }

    fun getInstance(): BaseActivity? {
        return instance
    }

    fun initStatusBar() {
        // 状态栏字体设置为深色，SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 为SDK23增加的状态栏字体颜色设置属性
        setStatusBarLightMode(true)
        // On API 23 and above this white replaces the transparent color that setStatusBarLightMode
        // has just set, so the bar ends up white with dark icons.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                window.statusBarColor = getColor(R.color.white)
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = getColor(R.color.white)
        }
    }

    fun showLoading(){
        showLoadingDialog("")
    }

    fun dismissLoading(){
        loadingDialog?.dismiss()
    }

    abstract fun getLayoutId():Int

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        // The layout must be in place before initViews looks up its views.
        setContentView(getLayoutId())
        initStatusBar()
        initViews()
    }

    /**
     * On API 23 and above, true ORs in the light-status-bar flag so the icons draw dark, while
     * false clears only that bit and keeps the other visibility flags.
     */
    fun setStatusBarLightMode(dark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    //Android 6.0以上设置方式
            // The window only applies a status bar color when it draws the system bar backgrounds
            // itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (dark) {
                systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    fun showLoadingDialog(message: String) {
        // The dialog is created on first use and reused afterwards, with only its message
        // replaced.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(
                this,
                message
            )
        } else {
            loadingDialog?.setMessage(message)
        }
        loadingDialog?.show()
    }


}

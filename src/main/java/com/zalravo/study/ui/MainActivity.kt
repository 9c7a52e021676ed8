/*
 * Runs the main screen: two bottom tabs swap fragments into frame_layout and recolor their icon
 * and label to mark the selected one. initViews binds views first, since tab styling and click
 * handlers use them, then shows the recommend tab, wires the clicks and locks portrait. On a first
 * launch, bindViews also shows an agreement dialog whose two linked titles open in-app web pages;
 * agreeing clears the first-launch flag and cancelling ends the process. Pressing back twice
 * within two seconds exits.
 */
package com.zalravo.study.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.zalravo.baselibrary.BaseActivity
import com.qingwu.zalravo.study.R
import unnamed.CommonDialog
import unnamed.RecommendFragment
import unnamed.PrefsManager

@Route(path = "/app/mainactivity")
class MainActivity : BaseActivity() {

    /**
     * Tap targets for the two tabs; their icons and labels are the fields below.
     */
    private var recommendLayout: RelativeLayout? = null
    private var myLayout: RelativeLayout? = null
    var recommendFragment: RecommendFragment? = null
        private set
    /**
     * Created on the first tap of its tab and then reused for later switches.
     */
    var myFragment: MyFragment? = null

    var recommendIcon: ImageView? = null
        private set
    var recommendText: TextView? = null
        private set
    var myIcon: ImageView? = null
        private set
    var myText: TextView? = null
        private set

    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private var lastBackPressTime: Long = 0L

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initViews() {
        BarUtils.transparentStatusBar(this)
        bindViews()
        showRecommendTab()
        initTabClicks()
        try {
            // Locks the screen to portrait; any exception is printed and startup continues.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showRecommendTab() {
        // A new fragment is made on each call; the recommend tab listener reuses this instance
        // rather than making another.
        recommendFragment = RecommendFragment()
        switchFragment(recommendFragment!!, "RecommendFragment", R.id.frame_layout)
        recommendIcon?.setImageDrawable(resources.getDrawable(R.mipmap.icon_recommend))
        recommendText?.setTextColor(resources.getColor(R.color.main_color))
        myIcon?.setImageDrawable(resources.getDrawable(R.mipmap.icon_my_un))
        myText?.setTextColor(resources.getColor(R.color.gray_333))
    }

    fun initTabClicks() {
        recommendLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Guards the !! below; the fragment is set in showRecommendTab, which initViews
                // runs before wiring the clicks.
                if (null != recommendFragment ) {
                    switchFragment(recommendFragment!!, "RecommendFragment", R.id.frame_layout)
                }
                recommendIcon?.setImageDrawable(resources.getDrawable(R.mipmap.icon_recommend))
                recommendText?.setTextColor(resources.getColor(R.color.main_color))
                myIcon?.setImageDrawable(resources.getDrawable(R.mipmap.icon_my_un))
                myText?.setTextColor(resources.getColor(R.color.gray_333))
            }
        })
        myLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The second tab's fragment is only built when that tab is first tapped.
                if (null == myFragment) {
                    myFragment = MyFragment()
                }
                myFragment?.let { switchFragment(it, "MyFragment", R.id.frame_layout) }
                recommendIcon?.setImageDrawable(resources.getDrawable(R.mipmap.icon_recommend_un))
                recommendText?.setTextColor(resources.getColor(R.color.gray_333))
                myIcon?.setImageDrawable(resources.getDrawable(R.mipmap.icon_my))
                myText?.setTextColor(resources.getColor(R.color.main_color))
            }
        })
    }

    fun bindViews() {
        recommendLayout = findViewById(R.id.rl_recommend)
        myLayout = findViewById(R.id.rl_my)
        recommendIcon = findViewById(R.id.img_recommend)
        recommendText = findViewById(R.id.tv_recommend)
        myIcon = findViewById(R.id.img_my)
        myText = findViewById(R.id.tv_my)
        // The dialog is built only while the first-launch flag holds; AgreeClickListener is the
        // one place in this class that clears it.
        if (PrefsManager.getInstance().isFirstLaunch()) {
            val hintStr = "你可阅读《用户协议》和《隐私声明》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。"
            val content = SpannableString(hintStr)
            // Each span covers the title with both brackets: indexOf finds the opening bracket and
            // + 6 reaches past the six characters through the closing one.
            content.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (widget as TextView).highlightColor = resources.getColor(R.color.color_transparent)
                    // Opens the agreement page in an in-app web view screen, passing its address
                    // and title as extras.
                    val intent = Intent(this@MainActivity, ProblemWebviewActivity::class.java)
                    intent.putExtra("URL", "http://user-agreement.example/")
                    intent.putExtra("Title", "用户协议")
                    startActivity(intent)
                }
            }, hintStr.indexOf("《用户协议》"), hintStr.indexOf("《用户协议》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Same pattern as the span above, for the privacy title.
            content.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (widget as TextView).highlightColor = resources.getColor(R.color.color_transparent)

                    val intent = Intent(this@MainActivity, ProblemWebviewActivity::class.java)
                    intent.putExtra("URL", "http://privacy-policy.example/")
                    intent.putExtra("Title", "隐私声明")
                    startActivity(intent)
                }
            }, hintStr.indexOf("《隐私声明》"), hintStr.indexOf("《隐私声明》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val builder = CommonDialog(this)
            // The two buttons map to the listener objects declared at the bottom of the class.
            builder.builder().setCancelable(false)
                .setTitle("用户协议和隐私声明")
                .setMsg(content)
                .setPositiveButton("同意", AgreeClickListener)
                .setNegativeButton("取消", DisagreeClickListener)
                .show()
        }
    }

    override fun onBackPressed() {
        // A press at time t shows the toast and stores t; another at t + 1500 ms takes the else
        // branch and exits, while one at t + 2500 ms shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(applicationContext, getString(R.string.exit_content), Toast.LENGTH_SHORT).show()
            lastBackPressTime = System.currentTimeMillis()
        } else {
            getInstance()!!.finish()
            // After finishing, System.exit(0) ends the whole process, not just this activity.
            System.exit(0)
        }
    }

/**
 * Clears the first-launch flag that gates the agreement dialog in bindViews.
 */
object AgreeClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        PrefsManager.getInstance().setFirstLaunch(false)
    }

}

object DisagreeClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        // Declining ends the process at once and leaves the first-launch flag unchanged.
        System.exit(0)
    }

}


}

/*
 * Runs the launch screen: it asks a server whether ads are on, may show a splash ad, then opens
 * MainActivity. initViews schedules a 2000 ms fallback on a main-looper Handler, starts the config
 * request and makes the status bar transparent. When the "ad" switch is 1, storage permissions are
 * requested, and only a grant builds the ad client and loads a splash ad with a 3000 ms limit. An
 * ad error, timeout, skip or end, the local timeout message, or a return after the screen was
 * stopped all lead to skipToMain. The Back key is consumed while it shows.
 */
package com.zalravo.study.ui

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import cn.lorlano.http.api.HostType
import cn.lorlano.http.bean.login.StatusBean2
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.permission.request.Permission
import com.permission.request.PermissionCallback
import com.permission.request.PermissionRequester
import com.permission.request.Permissions
import com.zalravo.baselibrary.BaseActivity
import com.qingwu.zalravo.study.R
import unnamed.ApiClient
import unnamed.LoadingDialog
import unnamed.MessageHandler
import unnamed.PrefsManager
import unnamed.ResponseObserver
import unnamed.ToastUtils
import unnamed.TTAdManagerHolder

/**
 * 启动页
 */
class SplashActivity : BaseActivity(), MessageHandler.MessageCallback {

    var adContainer: FrameLayout? = null
    private var adNative: TTAdNative? = null
    /**
     * Set by every ad load callback; handleMessage acts on the timeout only while this is still
     * false, so an ad callback that arrives first wins.
     */
    var adLoaded: Boolean = false
    /**
     * Becomes true in onStop and is never reset; onResume reads it to leave at once for the main
     * screen.
     */
    private var stopped: Boolean = false
    /**
     * Built with this activity as its callback. loadSplashAd queues the timeout on it, and both a
     * loaded ad and onResume after a stop clear its queue.
     */
    val timeoutHandler = MessageHandler(this)
    /**
     * Stays false until the 2000 ms runnable or a failed config request runs; a successful request
     * never reads it.
     */
    var delayElapsed:Boolean = false
    private var handler:Handler? = null
    private val adTimeout = 3000
    private val timeoutWhat = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_splash_rel
    }

    override fun initViews() {
        handler = Handler(Looper.getMainLooper())
        adContainer = findViewById<FrameLayout>(R.id.layout_ad)
        // Posted before the config request starts. A failed request goes to the main screen at
        // 2000 ms, or at once when it fails later than that.
        scheduleFallbackJump()
        loadAdConfig()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            decorView.setOnApplyWindowInsetsListener(InsetsListener)
            ViewCompat.requestApplyInsets(decorView)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
    }

    /**
     * 初始化广告
     */
    private fun createAdNative() {
        adNative = TTAdManagerHolder.get().createAdNative(this)
        loadSplashAd()
    }

    /**
     * 异常情况下仍保证定时器逻辑
     */
    fun scheduleFallbackJump() {
        handler!!.postDelayed(object : Runnable {
            override fun run() {
                // Whichever of the delay and a failed request comes second opens the main screen.
                if (delayElapsed) {
                    startMainActivity()
                }
                delayElapsed = true
            }
        }, 2000)

    }

    /**
     * 请求权限
     */
    private fun requestPermissions() {
        val permissions = Permissions.of(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        // A denial closes this screen without opening the main screen; only a grant goes on to the
        // ad.
        PermissionRequester.getInstance().request(permissions, object : PermissionCallback {
            override fun onDenied(deniedPermissions: Array<Permission>) {
                finish()
            }

            override fun onGranted(acceptedPermissions: Array<Permission>) {
                createAdNative()
            }
        })
    }

    fun loadSplashAd() {
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_SPLASH_CODE_ID") //广告位id
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .build()
        // The local timeout is queued on top of the SDK's own 3000 ms limit, so the screen leaves
        // after about 3 s even if no ad callback arrives.
        timeoutHandler.sendEmptyMessageDelayed(timeoutWhat, adTimeout.toLong())
        adNative!!.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            // Error and SDK timeout also set adLoaded, so a later local timeout message does
            // nothing.
            override fun onError(code: Int, message: String) {
                adLoaded = true
                skipToMain()
            }

            override fun onTimeout() {
                adLoaded = true
                skipToMain()
            }

            //广告加载成功
            override fun onSplashAdLoad(ad: TTSplashAd) {
                adLoaded = true
                timeoutHandler.removeCallbacksAndMessages(null)
                //获取SplashView
                val view = ad.splashView
                // A loaded ad without a view cannot be shown, so the screen goes on to the main
                // page.
                if (null != view) {
                    adContainer!!.removeAllViews()
                    adContainer!!.addView(view)
                } else {
                    skipToMain()
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View, type: Int) {

                    }

                    override fun onAdShow(view: View, type: Int) {

                    }

                    override fun onAdSkip() {
                        skipToMain()
                    }

                    override fun onAdTimeOver() {
                        skipToMain()
                    }
                })

            }
        },adTimeout)//设置超时时间
    }

    private fun skipToMain() {
        startMainActivity()
        finish()
    }

    /*屏蔽home Back*/
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key so it does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        // For example, the user switches away during the ad, onStop sets the flag, and on return
        // any pending ad timeout is dropped and the main screen opens.
        if (stopped) {
            /* 页面切出后再返回时，直接跳到主页*/
            timeoutHandler.removeCallbacksAndMessages(null)
            skipToMain()
        }
        super.onResume()

    }

    override fun onStop() {
        super.onStop()
        stopped = true   /*标记页面已不可见*/
    }

    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * 加载广告参数
     */
    fun loadAdConfig() {
        val fields: MutableList<String> = ArrayList<String>()
        fields.add("app_recomm")
        fields.add("ad")
        ApiClient.getService(HostType.UserCenter).getSwitches(
            fields
        ).compose(ResponseTransformer<StatusBean2>())
            .subscribe(object : ResponseObserver<StatusBean2?>(LoadingDialog()) {
                override fun onSuccess(bean: StatusBean2?) {

                    // A null bean counts as switch value 0, which stores showAd as false and opens
                    // the main screen at once.
                    val adState = if (bean != null) bean.ad else 0
                    PrefsManager.getInstance().setShowAd(adState == 1)//开关
                    if (adState == 1) {
                        requestPermissions()
                    } else {
                        startMainActivity()
                    }
                }

                override fun onFailure(message: String) {
                    // Before the delay only sets the flag, and the runnable from
                    // scheduleFallbackJump does the jump.
                    if (delayElapsed) {
                        startMainActivity()
                    }
                    delayElapsed = true
                }
            })

    }

    override fun handleMessage(msg: Message?) {
        // The message code must equal timeoutWhat (1); a timeout that arrives after any ad
        // callback has set adLoaded is ignored.
        if (msg!!.what == timeoutWhat && !adLoaded) {
            ToastUtils.show("广告已超时，跳到主页面")
            skipToMain()
        }
    }
}

/*
 * Shows the signed-in user's nickname and round avatar, both read from PrefsManager, and turns
 * each row of the layout into a navigation target. initViews binds the views with ButterKnife,
 * registers with EventBus, fills the name and avatar, then wires the click listeners.
 * onDestroyView unregisters, so the subscription lasts only as long as the view. The header row
 * chooses between the user center and login by whether stored user info is empty, and the two
 * legal rows open ProblemWebviewActivity with URL and Title extras. An UpdateUserNameEvent of type
 * 0 reloads the name and avatar on the main thread.
 */
package com.zalravo.study.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.component.commonactivity2.ui.model.UpdateUserNameEvent
import com.component.commonactivity2.ui.model.UserInfoBean
import com.qingwu.zalravo.study.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseFragment
import unnamed.PrefsManager
import unnamed.Router

/**
 * 我的模块
 */

class MyFragment : BaseFragment() {

    @BindView(R.id.tv_name)
    @JvmField
    var tvName: TextView? = null

    @BindView(R.id.img_header)
    @JvmField
    var imgHeader: ImageView? = null

    @BindView(R.id.rl_info)
    @JvmField
    var rl_info: RelativeLayout? = null

    @BindView(R.id.tv_set)
    @JvmField
    var tv_set: LinearLayout? = null

    @BindView(R.id.tv_about)
    @JvmField
    var tvAbout: LinearLayout? = null

    @BindView(R.id.ll_connect)
    @JvmField
    var ll_connect: LinearLayout? = null

    @BindView(R.id.ll_history)
    @JvmField
    var ll_history: LinearLayout? = null

    @BindView(R.id.ll_privacy)
    @JvmField
    var ll_privacy: LinearLayout? = null

    @BindView(R.id.ll_user_agreement)
    @JvmField
    var ll_user_agreement: LinearLayout? = null

    @BindView(R.id.ll)
    @JvmField
    var ll: LinearLayout? = null

    override fun getLayoutId() = R.layout.fragment_my

    override fun initViews(view: View) {
        //绑定控件
        val unbinder = ButterKnife.bind(this, view)
        setUnbinder(unbinder)
        //注册EventBus
        EventBus.getDefault().register(this)

        loadUserInfo()
        //刷新用户信息
        refreshUserViews()
        //初始化点击事件
        initListeners()
    }

    private fun loadUserInfo() {
        val json = PrefsManager.getInstance().userInfo
        val bean = GsonUtils.fromJson(json, UserInfoBean::class.java)
    }

    private fun initListeners() {

        // Each listener is attached through ?., so a row that is absent from the bound layout gets
        // no listener instead of crashing.
        ll_history?.setOnClickListener {
            Router.navigate(this@MyFragment.baseActivity,"/app/history")
        }
        rl_info?.setOnClickListener {
            // TextUtils.isEmpty is true for both null and "", so a user with no stored info counts
            // as logged out and goes to the login route.
            if (!TextUtils.isEmpty(PrefsManager.getInstance().userInfo)) {
                Router.navigate(this@MyFragment.baseActivity,"/common/usercenter")
            } else {
                Router.navigate(this@MyFragment.baseActivity,"/common/login")

            }
        }

        tv_set?.setOnClickListener {
            Router.navigate(this@MyFragment.baseActivity,"/common/setting")
        }


        tvAbout?.setOnClickListener {
            Router.navigate(this@MyFragment.baseActivity,"/common/about")
        }

        ll_connect?.setOnClickListener {
            Router.navigate(this@MyFragment.baseActivity,"/common/connect")
        }

        ll_privacy?.setOnClickListener {
            // Both legal rows open the same web-view activity, which receives the page address in
            // the URL extra and the heading in the Title extra.
            val intent = Intent(activity, ProblemWebviewActivity::class.java)
            intent.putExtra("URL", "http://pp.host.example/")
            intent.putExtra("Title", "隐私声明")
            startActivity(intent)
        }

        ll_user_agreement?.setOnClickListener {
            val intent = Intent(activity, ProblemWebviewActivity::class.java)
            intent.putExtra("URL", "http://up.host.example/")
            intent.putExtra("Title", getString(R.string.User_Agreement))
            startActivity(intent)
        }
    }

    /**
     * 刷新用户信息
     */
    private fun refreshUserViews() {
        tvName?.let {
            // An empty nickname shows the check_to_login prompt, so a logged-out user sees a call
            // to log in instead of a blank name.
            it.text = if (PrefsManager.getInstance().nickName.isEmpty()) getString(R.string.check_to_login) else PrefsManager.getInstance().nickName
        }
        // circleCropTransform crops the avatar to a circle, and icon_header_def shows while the
        // image loads. imgHeader!! throws if the header view was not bound.
        Glide.with(imgHeader!!)
                .load(PrefsManager.getInstance().avatarUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.icon_header_def)
                .into(imgHeader!!)
    }

    override fun onDestroyView() {
        // This pairs with the register call in initViews. Without it, EventBus would keep the
        // fragment subscribed after its views are gone.
        super.onDestroyView()
        //注销EventBus
        EventBus.getDefault().unregister(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateName(updateUserNameEvent: UpdateUserNameEvent) {
        // Only type 0 refreshes the views. Unlike refreshUserViews, this path sets the nickname as
        // it is, without the login prompt for an empty name.
        if (updateUserNameEvent.type == 0) {
            tvName?.let {
                it.text = PrefsManager.getInstance().nickName
            }
            Glide.with(imgHeader!!)
                    .load(PrefsManager.getInstance().avatarUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.mipmap.icon_header_def)
                    .into(imgHeader!!)
        }
    }

    override fun initData(savedInstanceState: Bundle) {
    }

}

/*
 * Logs a user in with a phone number and an SMS code. Typing a phone number enables the get-code
 * button. requestSmsCode checks the number, posts it as JSON, keeps the returned requestId and
 * starts a 60-second countdown that keeps the button disabled. login checks the inputs, requestId
 * and agreement, then posts phone, requestId and code. A returned user with an id is stored in
 * UserManager and prefs, an UpdateUserNameEvent is posted, and the main activity route opens.
 * Three fields tie these steps together: the filled flags, requestId and the countdown disposable.
 */
package com.component.commonactivity2.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorlano.http.api.HostType;
import cn.lorlano.http.bean.login.SmsCodeBean;
import cn.lorlano.http.bean.login.UserBean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.component.commonactivity2.R;
import com.component.commonactivity2.ui.model.UpdateUserNameEvent;
import com.zalravo.baselibrary.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.PrefsManager;
import unnamed.ResponseObserver;
import unnamed.Router;
import unnamed.SchedulerTransformer;
import unnamed.ToastUtils;
import unnamed.UserManager;

@Route(path = "/common/login")
public class LoginActivity extends BaseActivity {

    /**
     * True while the code box holds any text. Together with phoneFilled, it decides whether
     * refreshLoginButton enables the login button.
     */
    public boolean codeFilled;
    /**
     * The phone watcher sets this to true on non-empty text. That watcher does not set it back to
     * false when the text is cleared.
     */
    public boolean phoneFilled;
    /**
     * Set to true once an SMS code request succeeds.
     */
    public boolean codeSent;
    /**
     * Mirrors the agreement checkbox and starts from the saved prefs value. login refuses to send
     * anything while this is false.
     */
    public boolean agreed;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView getCodeView;
    public TextView loginView;
    public ImageView backImage;
    public CheckBox agreeBox;

    /**
     * The same dialog instance is handed to each ResponseObserver.
     */
    public LoadingDialog loadingDialog;
    /**
     * Handle to the running countdown. While it is non-null and not disposed, applyGetCodeState
     * does nothing. It is disposed when the count reaches 1s, on a successful login and in
     * onDestroy.
     */
    public Disposable countdownDisposable;
    /**
     * Filled from the SMS-code response and sent back with the code on login. Until a code has
     * been requested it is null, so login stops with a toast.
     */
    public String requestId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * bindViews must run before bindListeners, because the listeners attach to the views it looks
     * up.
     */
    @Override
    public void initViews() {
        // 初始化加载框
        loadingDialog = new LoadingDialog();

        // 设置状态栏
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // 初始化视图
        bindViews();

        // 设置监听事件
        bindListeners();
    }

    /**
     * The checks run in order: phone, code, requestId, then agreement. The first one that fails
     * shows its toast and returns before any request or loading dialog. The button is only enabled
     * when both boxes are filled, yet these checks still guard direct calls.
     */
    public final void login() {
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            ToastUtils.show(getString(R.string.input_phone));
            return;
        }

        if (TextUtils.isEmpty(codeInput.getText().toString())) {
            ToastUtils.show(getString(R.string.please_input_verification_code));
            return;
        }

        if (TextUtils.isEmpty(requestId)) {
            ToastUtils.show(getString(R.string.get_verification_code));
            return;
        }

        if (!agreed) {
            ToastUtils.show(getString(R.string.check_login));
            return;
        }

        // Showing the loading dialog is paired with dismissLoading in both callbacks below.
        showLoading();

        Map<String, Object> params = new HashMap<>();

        params.put("phone", phoneInput.getText().toString());
        params.put("requestId", requestId);
        params.put("smsCode", codeInput.getText().toString());

        // The map is serialised by Gson into one JSON object with the keys phone, requestId and
        // smsCode, then sent as an application/json body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));
        ApiClient.getService(HostType.UserCenter).login(requestBody)
                .compose(SchedulerTransformer::transform)
                .map(userBean -> {
                    // A user is only accepted when it has a non-empty userId. Returning null from
                    // an RxJava 2 map makes the stream fail with an error, so such a response
                    // never reaches onSuccess.
                    if (userBean != null && !TextUtils.isEmpty(userBean.getUserId())) {
                        // The user is kept in memory and in prefs: the full JSON plus id, avatar
                        // and nick name. Code that reads prefs later sees the logged-in user.
                        UserManager.getInstance().setUser(userBean);
                        String userStr = GsonUtils.toJson(userBean);
                        PrefsManager.getInstance().setUserJson(userStr);
                        PrefsManager.getInstance().setUserId(userBean.getUserId());
                        PrefsManager.getInstance().setAvatar(userBean.getAvatar());
                        PrefsManager.getInstance().setNickName(userBean.getNickName());
                        // Posts an event with the value 0 so subscribers elsewhere learn the user
                        // changed.
                        EventBus.getDefault().post(new UpdateUserNameEvent(0));
                        // Pauses 300 ms on the thread running this map before the user is emitted.
                        // This delays onSuccess and the navigation.
                        Thread.sleep(300);
                        return userBean;
                    }
                    return null;
                })
                .subscribe(new ResponseObserver<UserBean>(loadingDialog) {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        // Opens the main activity route, then closes this screen. A running
                        // countdown is disposed so it stops updating a finished screen.
                        Router.getInstance()
                                .build("/app/mainactivity")
                                .navigation();
                        // 关闭当前页面
                        finish();
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(String error) {
                        // The error text from ResponseObserver is shown as is, and the inputs are
                        // left unchanged for a retry.
                        ToastUtils.show(error);
                        dismissLoading();
                    }
                });

    }

    /**
     * Every change to the agreement box is saved to prefs, and bindViews restores it on the next
     * visit.
     */
    public final void bindListeners() {
        // Each change updates agreed and is saved. refreshLoginButton does not look at agreed; the
        // agreement is only enforced inside login.
        agreeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                agreed = isChecked;
                PrefsManager.getInstance().setAgreed(agreed);
                refreshLoginButton();
            }
        });

        // 用户协议
        findViewById(R.id.yssm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String URL = "http://terms.example/";
                Bundle mBundle = new Bundle();
                mBundle.putString("URL", URL);
                mBundle.putString("Title", LoginActivity.this.getString(R.string.User_Agreement));
                Router.getInstance().build("/app/ProblemWebview")
                        .with(mBundle)
                        .navigation();
            }
        });


        // Empty text disables the get-code button; any other text marks the phone as filled and
        // enables it. Both paths go through applyGetCodeState, which does nothing during a
        // countdown, so typing never interrupts the remaining-seconds label.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phoneInputStr = editable.toString();
                if (TextUtils.isEmpty(phoneInputStr)) {
                    applyGetCodeState(false);
                } else {
                    phoneFilled = true;
                    refreshLoginButton();
                    applyGetCodeState(true);
                }
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String codeInputStr = editable.toString();
                // The login button refreshes on every edit, so deleting the last character
                // disables it again.
                codeFilled = !TextUtils.isEmpty(codeInputStr);
                refreshLoginButton();
            }
        });

        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击后倒数，发送验证码
                requestSmsCode();
            }
        });
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Looks up the views and restores the saved agreement. It runs before bindListeners, so
     * setChecked here fires no change listener and does not write the value back to prefs.
     */
    public final void bindViews() {
        backImage = this.findViewById(R.id.imageView2);
        phoneInput = this.findViewById(R.id.edt_phone);
        codeInput = this.findViewById(R.id.edt_yanzheng);
        getCodeView = this.findViewById(R.id.tv_getyanzhengma);
        loginView = this.findViewById(R.id.tv_login);
        agreeBox = this.findViewById(R.id.cb);

        boolean checked = PrefsManager.getInstance().isAgreed();
        agreeBox.setChecked(checked);
        agreed = agreeBox.isChecked();

        // Both buttons start disabled and are only enabled by the text watchers once the user
        // types.
        getCodeView.setEnabled(false);
        loginView.setEnabled(false);
    }

    /**
     * The number is checked with RegexUtils.isMobileExact first. An invalid number shows a toast and
     * sends nothing.
     */
    public void requestSmsCode() {
        String phone = phoneInput.getText().toString();
        // The number must match RegexUtils.isMobileExact.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.show(getString(R.string.input_valid_phone));
            return;
        }
        showLoading();
        HashMap<String, Object> params = new HashMap<>();

        params.put("phone", phone);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));

        ApiClient.getService(HostType.UserCenter)
                .getSmsCode(requestBody)
                .compose(SchedulerTransformer::transform)
                .subscribe(new ResponseObserver<SmsCodeBean>(loadingDialog) {
                    @Override
                    public void onSuccess(SmsCodeBean smsCodeBean) {
                        // Only a non-null response stores the requestId and starts the countdown.
                        if (smsCodeBean != null) {
                            requestId = smsCodeBean.getRequestId();

                            // The button is disabled at once. Observable.interval emits its first
                            // tick only after one second, so a second request cannot be fired in
                            // that gap.
                            getCodeView.setEnabled(false);
                            codeSent = true;

                            countdown();
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.show(error);
                        dismissLoading();
                    }
                });
    }

    /**
     * Observable.interval emits 0, 1, 2 and so on, once a second, starting one second after
     * subscription. The label shows 60 minus the tick count.
     */
    public final void countdown() {
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The handle is stored before the first tick. From that moment
                        // applyGetCodeState treats the countdown as running and leaves the button
                        // alone.
                        countdownDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long skipTime) {
                        getCodeView.setEnabled(false);
                        // For example, tick 0 shows 60s and tick 59 shows 1s. The label counts
                        // down from 60s to 1s over about a minute.
                        getCodeView.setText(getString(R.string.reacquire) + (60 - skipTime) + "s");
                        getCodeView.setTextColor(getResources().getColor(R.color.gray_999));
                        getCodeView.setBackground(getResources().getDrawable(R.drawable.tv_yanzhengma));
                        // At tick 59 (shown as 1s), the countdown disposes itself.
                        // applyGetCodeState then passes its guard and restores the enabled
                        // get-code label, whatever the phone box holds.
                        if (countdownDisposable != null && (60 - skipTime) == 1) {
                            countdownDisposable.dispose();
                            //设置重新发送和获取验证码
                            applyGetCodeState(true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A countdown still running when the screen closes stops with it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Only phoneFilled and codeFilled decide the state. The drawable swaps between tv_login and
     * tv_login_on to match the enabled flag.
     */
    public final void refreshLoginButton() {
        if (!phoneFilled || !codeFilled) {
            loginView.setEnabled(false);
            loginView.setBackground(getResources().getDrawable(R.drawable.tv_login));
        } else {
            loginView.setEnabled(true);
            loginView.setBackground(getResources().getDrawable(R.drawable.tv_login_on));
        }
    }

    /**
     * Returns without change while a countdown is active. Otherwise it resets the label to the
     * get-code text and applies enabled or disabled colours and background.
     */
    public final void applyGetCodeState(boolean enable) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            return;
        }
        getCodeView.setText(getString(R.string.get_verification_code));
        getCodeView.setEnabled(enable);

        if (enable) {
            getCodeView.setTextColor(getResources().getColor(R.color.white));
            getCodeView.setBackground(getResources().getDrawable(R.drawable.tv_yanzhengma_on));
        } else {
            getCodeView.setTextColor(getResources().getColor(R.color.gray_999));
            getCodeView.setBackground(getResources().getDrawable(R.drawable.tv_yanzhengma));
        }
    }
}

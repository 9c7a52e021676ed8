/*
 * Lets the user edit their nickname: initViews fills the field from PrefsManager, a TextWatcher
 * keeps the nickName field in step with each edit, and the title bar's right text sends it through
 * updateNickName. A successful update writes the name back to PrefsManager, posts an
 * UpdateUserNameEvent and closes the screen, so a screen that reads PrefsManager on resume shows
 * the new name. A failed update only shows the server message and leaves the screen open.
 */
package com.component.commonactivity2.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.lorlano.http.api.HostType;
import cn.lorlano.http.bean.BaseMsgBean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.component.commonactivity2.R;
import com.component.commonactivity2.ui.model.UpdateUserNameEvent;
import com.zalravo.baselibrary.BaseActivity;
import com.zalravo.baselibrary.widgt.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.PrefsManager;
import unnamed.ResponseObserver;
import unnamed.SchedulerTransformer;
import unnamed.ToastUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@Route(path = "/common/userinfo")
public class UserActivity extends BaseActivity {
    public CommonTitleBar titleBar;
    public EditText nameEdit;
    /**
     * Current name to send; it starts as the stored value, which may be null, and is replaced by
     * the editor text after each change.
     */
    public String nickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initViews() {
        titleBar = findViewById(R.id.navigate);
        nameEdit = findViewById(R.id.edt_name);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        titleBar.setBackground(getResources().getDrawable(R.mipmap.icon_title_back));
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        nickName = PrefsManager.getInstance().getNickName();
        nameEdit.setText(nickName);

        // TextUtils.isEmpty treats null and "" alike, so an unset stored name with no edits is
        // stopped here, while a name made only of spaces passes.
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(UserActivity.this, "不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                updateNickName();
            }
        });

        // Added after setText, so the initial fill does not pass through the watcher and only user
        // edits reach afterTextChanged.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                nickName = editable.toString();
            }
        });
    }

    /**
     * Sends the name as a JSON object to the UserCenter host; for example nickName "Amy" becomes
     * the body {"nickName":"Amy"}.
     */
    public void updateNickName() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("nickName", nickName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(paramsMap));
        ApiClient.getService(HostType.UserCenter)
                .updateNickName(body)
                .compose(SchedulerTransformer::transform)
                .subscribe(new ResponseObserver<BaseMsgBean>(this, new LoadingDialog(), true) {
                    @Override
                    public void onSuccess(BaseMsgBean baseMsgBean) {
                        // The local copy changes only after the server accepts the name, so a
                        // failed call leaves PrefsManager as it was.
                        PrefsManager.getInstance().setNickName(nickName);
                        EventBus.getDefault().post(new UpdateUserNameEvent(0));
                        finish();
                        KeyboardUtils.hideSoftInput(nameEdit);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}

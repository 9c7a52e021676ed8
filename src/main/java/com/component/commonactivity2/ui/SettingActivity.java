/*
 * Settings screen with a back bar, a cache size readout with a clear action, and a logout entry.
 * The cache size is read once when the screen opens and again after each clear. Logout is hidden
 * when prefs hold no user info. Tapping it opens the login route, logs the user out of
 * UserManager, clears prefs and closes this screen.
 */
package com.component.commonactivity2.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FileUtils;
import com.component.commonactivity2.R;
import com.zalravo.baselibrary.BaseActivity;
import com.zalravo.baselibrary.widgt.CommonTitleBar;

import unnamed.PrefsManager;
import unnamed.Router;
import unnamed.UserManager;

/**
 * 设置
 */
@Route(path = "/common/setting")
public class SettingActivity extends BaseActivity {

    public CommonTitleBar titleBar;
    public TextView logoutView;
    public TextView cacheSizeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        titleBar = findViewById(R.id.navigate);
        cacheSizeView = findViewById(R.id.tv_size);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        titleBar.setBackground(getResources().getDrawable(R.mipmap.icon_title_back));
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // FileUtils.getSize returns the app cache directory's size as a formatted string.
        String size = FileUtils.getSize(this.getCacheDir());
        cacheSizeView.setText(size);

        RelativeLayout clearCacheView  = findViewById(R.id.rl_clear);
        clearCacheView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes everything inside the cache directory while keeping the directory
                // itself, then measures it again so the label shows the new size.
                FileUtils.deleteAllInDir(SettingActivity.this.getCacheDir());
                String size = FileUtils.getSize(SettingActivity.this.getCacheDir());
                cacheSizeView.setText(size);
            }
        });

        logoutView = findViewById(R.id.tv_logout);
        // An empty user info string from prefs means no one is logged in, so the logout entry is
        // hidden.
        if(PrefsManager.getInstance().getUserInfo().isEmpty()){
            logoutView.setVisibility(View.GONE);
        }
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login screen is requested before logout and the prefs clear. Both run before
                // this screen finishes.
                Router.navigate(SettingActivity.this,"/common/login");
                UserManager.getInstance().logout();
                PrefsManager.getInstance().clear();
                finish();
            }
        });
    }
}

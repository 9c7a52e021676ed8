/*
 * Shows the app's version name in two text views and wires two taps: the back image closes the
 * screen, and tv_connect shows a toast.
 */
package com.component.commonactivity2.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.commonactivity2.R;
import com.zalravo.baselibrary.BaseActivity;

import unnamed.ToastUtils;

/**
 * 关于我们
 */
@Route(path = "/common/about")
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        TextView currentVersionView = findViewById(R.id.textView2);
        TextView versionNameTextView = findViewById(R.id.tv_versionName);
        try {
            // The package manager is asked for this app's own package with no extra flags. If the
            // lookup throws, the stack trace is printed and both text views keep their layout
            // text.
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pi.versionName;
            currentVersionView.setText(versionName);
            versionNameTextView.setText(versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.imageView3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast always shows the fixed latest_version2 string. No version check runs
                // here.
                ToastUtils.show(AboutActivity.this.getString(R.string.latest_version2));
            }
        });
    }
}

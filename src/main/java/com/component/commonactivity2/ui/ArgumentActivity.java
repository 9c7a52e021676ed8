/*
 * Shows the user agreement layout under a CommonTitleBar. The status bar colour is set to
 * transparent, and the bar is styled with the back-bar image. Tapping the bar's left image button
 * closes the screen.
 */
package com.component.commonactivity2.ui;

import android.graphics.Color;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.commonactivity2.R;
import com.zalravo.baselibrary.BaseActivity;
import com.zalravo.baselibrary.widgt.CommonTitleBar;

/**
 * 用户协议
 */
@Route(path = "/common/argument")
public class ArgumentActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_argument;
    }

    @Override
    public void initViews() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        CommonTitleBar commonTitleBar = findViewById(R.id.na_title);
        commonTitleBar.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        commonTitleBar.setBackground(getResources().getDrawable(R.mipmap.icon_title_back));
        // The left image button is the only part of the title bar given a listener here.
        commonTitleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

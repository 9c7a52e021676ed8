package com.component.commonactivity2.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.commonactivity2.R;
import com.zalravo.baselibrary.BaseActivity;
import com.zalravo.baselibrary.widgt.CommonTitleBar;

/**
 * 联系我们
 */
@Route(path = "/common/connect")
public class ConnectionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect;
    }

    /**
     * This uses the project's CommonTitleBar and leaves the status bar untouched. setBackground
     * replaces the transparent colour set just before it.
     */
    @Override
    public void initViews() {
        CommonTitleBar commonTitleBar = findViewById(R.id.navigate);
        commonTitleBar.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        commonTitleBar.setBackground(getResources().getDrawable(R.mipmap.icon_title_back));
        commonTitleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

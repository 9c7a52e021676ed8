/*
 * Builds the whole bar in code with no layout file. The constructor adds the back button, title
 * and action text as RelativeLayout children, then applies the centerText and rightText
 * attributes. Callers reach the three children through the getters to set listeners, text or
 * visibility; the bar wires no clicks itself.
 */
package com.zalravo.baselibrary.widgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravo.baselibrary.R;

/**
 * Title bar: back button on the left, title in the centre, action text on the right.
 * XML attributes centerText and rightText set the two texts.
 */
public class CommonTitleBar extends RelativeLayout {

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final TextView rightTextView;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);

        leftImageButton = new ImageButton(context);
        leftImageButton.setImageResource(android.R.drawable.ic_menu_revert);
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        leftImageButton.setPadding(pad, 0, pad, 0);
        // Full bar height keeps the back button's touch area as tall as the bar, not just its
        // icon.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(leftImageButton, lp);

        centerTextView = new TextView(context);
        centerTextView.setTextColor(0xFF333333);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerTextView.setSingleLine(true);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred against the whole bar, not the space between the side views, so the title stays
        // mid-bar whatever their widths.
        lp.addRule(CENTER_IN_PARENT);
        addView(centerTextView, lp);

        rightTextView = new TextView(context);
        rightTextView.setTextColor(0xFF333333);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(pad, 0, pad, 0);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightTextView, lp);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
            // getText returns null when the attribute is absent, and setText(null) leaves the view
            // empty.
            centerTextView.setText(a.getText(R.styleable.CommonTitleBar_centerText));
            rightTextView.setText(a.getText(R.styleable.CommonTitleBar_rightText));
            // The TypedArray must be recycled once read and not used afterwards.
            a.recycle();
        }
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: at density 2.625, dp(12) is 31.5 + 0.5 = 32.0, cast to 32.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}

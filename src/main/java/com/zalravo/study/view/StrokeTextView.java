package com.zalravo.study.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with a dark outline: drawn once stroked in the outline colour, then filled as usual.
 */
public class StrokeTextView extends AppCompatTextView {
    private static final int STROKE_COLOR = Color.parseColor("#333333");

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // TextView resets the paint colour on each draw, so the outline colour goes in a filter.
        TextPaint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColorFilter(new PorterDuffColorFilter(STROKE_COLOR, PorterDuff.Mode.SRC_IN));
        super.onDraw(canvas);
        paint.setColorFilter(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        super.onDraw(canvas);
    }
}

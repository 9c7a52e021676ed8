// Stand-in for IndicatorSeekBar: a plain drawn seek bar (track, filled part, thumb) driven by touch.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws only a track, a filled part and a thumb, without the indicator bubble and tick marks that
 * the real IndicatorSeekBar shows.
 */
public class IndicatorSeekBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG), fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float max = 100, progress;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * attrs is passed only to View, so the library's own XML attributes, such as max, are ignored
     * here, unlike the real widget, which reads them.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        track.setColor(Color.GRAY);
        track.setStrokeWidth(2 * density);
        fill.setColor(Color.WHITE);
        fill.setStrokeWidth(2 * density);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                setProgress(width <= 0 ? 0 : (event.getX() - getPaddingLeft()) / width * max);
                if (listener != null) {
                    listener.onSeeking(new SeekParams(this, getProgress(), true));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight(), y = getHeight() / 2f;
        float x = left + (max > 0 ? progress / max : 0) * (right - left);
        canvas.drawLine(left, y, right, y, track);
        canvas.drawLine(left, y, x, y, fill);
        canvas.drawCircle(x, y, fill.getStrokeWidth() * 3, fill);
    }
}

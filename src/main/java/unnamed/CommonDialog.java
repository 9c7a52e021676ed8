/*
 * Wraps a platform Dialog whose white vertical layout is built in code: the title, the message,
 * then one row holding the negative and positive buttons. The title and both buttons start hidden,
 * and the setters reveal them. Each setter returns this, so calls chain up to show().
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message (its links clickable) and two buttons. Each button dismisses
 * the dialog, then calls its listener. A button shows only once it is set.
 */
public class CommonDialog {
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView msgView;
    private final TextView negativeView;
    private final TextView positiveView;

    public CommonDialog(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        // Truncated rather than rounded: at density 2.625, 16 dp gives 42 px, and the buttons get
        // half that as vertical padding.
        int pad = (int) (16 * dp);
        dialog = new Dialog(context);
        // Must come before setContentView, which the platform requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        msgView = new TextView(context);
        msgView.setPadding(0, pad, 0, pad);
        // Makes ClickableSpans in a CharSequence message respond to taps, which is why setMsg
        // takes a CharSequence.
        msgView.setMovementMethod(LinkMovementMethod.getInstance());
        root.addView(msgView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Creation order sets placement: negative on the left, positive on the right.
        negativeView = button(context, buttons, pad);
        positiveView = button(context, buttons, pad);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    private static TextView button(Context context, LinearLayout row, int pad) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, pad / 2, 0, pad / 2);
        button.setVisibility(View.GONE);
        // Zero width with weight 1 makes the visible buttons share the row equally; a GONE button
        // takes no share, so a single button fills the row.
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * Returns the same instance, so a chain can start with builder().
     */
    public CommonDialog builder() {
        return this;
    }

    public CommonDialog setCancelable(boolean cancelable) {
        // Covers both the back key and taps outside the dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CommonDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setMsg(CharSequence msg) {
        msgView.setText(msg);
        return this;
    }

    public CommonDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(positiveView, text, listener);
    }

    public CommonDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negativeView, text, listener);
    }

    private CommonDialog setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Dismisses before the listener runs, so the listener can open another dialog. A null
        // listener only dismisses. Calling a setter again replaces both the text and the listener.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}

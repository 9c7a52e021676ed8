/*
 * The context constructor puts a spinner and white message text on a transparent, non-cancelable
 * dialog. show and dismiss check the current state first, so a second show or dismiss does
 * nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress spinner with an optional message. Made with no context it holds no dialog, and
 * show() / dismiss() do nothing.
 */
public class LoadingDialog {
    private Dialog dialog;
    private TextView messageView;

    public LoadingDialog() {
    }

    public LoadingDialog(Context context, String message) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key cannot close it; only dismiss() does.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // getWindow may return null, hence the check. The transparent background leaves just
            // the spinner and text visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        layout.addView(messageView);
        dialog.setContentView(layout);
        // Goes through setMessage, so an empty initial message already hides the text.
        setMessage(message);
    }

    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
            // TextUtils.isEmpty treats null like "", so both hide the text.
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

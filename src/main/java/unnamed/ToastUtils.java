/*
 * Shows a short toast through the application context, so callers need no Context of their own.
 */
package unnamed;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtils {

    public static void show(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}

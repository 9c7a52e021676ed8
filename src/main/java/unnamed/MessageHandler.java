/*
 * Forwards each message to its callback on the main thread, whatever thread built the handler or
 * sent the message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A main-looper Handler that passes each message to its callback. */
public class MessageHandler extends Handler {
    private final MessageCallback callback;

    public interface MessageCallback {
        void handleMessage(Message msg);
    }

    public MessageHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // The callback is not null-checked, so a null one throws here on the first message.
        callback.handleMessage(msg);
    }
}

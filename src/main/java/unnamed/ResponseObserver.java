/*
 * RxJava calls onSubscribe first, then onNext for each item, then either onComplete or onError.
 * The dialog is shown in the first call and dismissed in whichever terminal call comes.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Shows the loading dialog while the request runs (when asked to) and reports the result through
 * onSuccess / onFailure. An HTTP error reports the "message" of its JSON body.
 */
public abstract class ResponseObserver<T> implements Observer<T> {
    private final LoadingDialog loadingDialog;
    private final boolean showLoading;

    public ResponseObserver(LoadingDialog loadingDialog) {
        this(null, loadingDialog, false);
    }

    public ResponseObserver(Context context, LoadingDialog loadingDialog, Boolean showLoading) {
        this.loadingDialog = loadingDialog;
        // A null Boolean counts as false, and the one-argument constructor passes false, so only
        // the three-argument form can show the dialog.
        this.showLoading = showLoading != null && showLoading;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String message);

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading && loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        String message = null;
        if (e instanceof HttpException) {
            // If reading or parsing the error body fails, message stays null.
            try {
                ResponseBody body = ((HttpException) e).response().errorBody();
                message = new JSONObject(body.string()).optString("message", null);
            } catch (Exception ignored) {
            }
        }
        // Non-HTTP errors, such as a lost connection, get this fallback, as do HTTP errors without
        // a "message" field.
        onFailure(message != null ? message : "网络请求失败");
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}

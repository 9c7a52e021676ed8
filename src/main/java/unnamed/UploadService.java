/*
 * Sends one image to the UserCenter host's upload endpoint through ApiClient. The request runs on
 * the io scheduler, and the caller's observer receives the parsed List of UploadImageBean on the
 * main thread.
 */
package unnamed;

import java.io.File;
import java.util.List;

import cn.lorlano.http.api.HostType;
import cn.lorlano.http.bean.login.UploadImageBean;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Uploads one image file as multipart ("kind" text part, "file" part). */
public class UploadService {
    private static final UploadService INSTANCE = new UploadService();

    public static UploadService getInstance() {
        return INSTANCE;
    }

    public void uploadImage(String kind, String path, ResponseObserver<List<UploadImageBean>> observer) {
        File file = new File(path);
        RequestBody kindBody = RequestBody.create(MediaType.parse("text/plain"), kind);
        // The file part carries the last segment of the given path as its filename.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        ApiClient.getService(HostType.UserCenter)
                .uploadImage(kindBody, filePart)
                .compose(SchedulerTransformer::transform)
                .subscribe(observer);
    }
}

/*
 * Declares the REST calls as Retrofit methods. Each returns an RxJava Observable that sends its
 * request when subscribed. The paths are relative, so the interface serves whichever host
 * ApiClient built it for.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import cn.lorlano.http.bean.BaseMsgBean;
import cn.lorlano.http.bean.login.SmsCodeBean;
import cn.lorlano.http.bean.login.StatusBean2;
import cn.lorlano.http.bean.login.UploadImageBean;
import cn.lorlano.http.bean.login.UserBean;
import com.zalravo.study.model.CateBean;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    @GET("switches")
    Observable<StatusBean2> getSwitches(@Query("fields") List<String> fields);

    @POST("sms/code")
    Observable<SmsCodeBean> getSmsCode(@Body RequestBody body);

    @POST("login")
    Observable<UserBean> login(@Body RequestBody body);

    @POST("user/nickname")
    Observable<BaseMsgBean> updateNickName(@Body RequestBody body);

    @POST("user/avatar")
    Observable<BaseMsgBean> updateAvatar(@Body RequestBody body);

    /**
     * Sent as multipart: a "kind" part plus a file part that carries its own part name.
     */
    @Multipart
    @POST("upload/image")
    Observable<List<UploadImageBean>> uploadImage(@Part("kind") RequestBody kind, @Part MultipartBody.Part file);

    @GET("cates")
    Observable<List<CateBean>> getRecommendCates();

    @GET("cates/{cateId}/videos")
    Observable<Object> getCateVideoList(@Path("cateId") String cateId, @QueryMap Map<String, String> map);
}

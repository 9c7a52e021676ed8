/*
 * Caches one ApiService per HostType in an EnumMap and creates each one on its first request. All
 * services share one OkHttpClient, built on the first miss. The interceptor reads the user id on
 * every request, so logging in or out changes the header without rebuilding anything.
 */
package unnamed;

import android.text.TextUtils;

import java.util.EnumMap;
import java.util.Map;

import cn.lorlano.http.api.HostType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit ApiService per host; every request carries the stored userId header once logged in.
 */
public class ApiClient {
    private static final Map<HostType, ApiService> SERVICES = new EnumMap<>(HostType.class);
    private static OkHttpClient client;

    /**
     * Synchronized so concurrent first calls cannot build two clients or two services for one
     * host.
     */
    public static synchronized ApiService getService(HostType host) {
        ApiService service = SERVICES.get(host);
        if (service == null) {
            if (client == null) {
                client = new OkHttpClient.Builder().addInterceptor(chain -> {
                    Request request = chain.request();
                    String userId = PrefsManager.getInstance().getUserId();
                    // An empty stored id, the PrefsManager default, sends the request unchanged.
                    if (!TextUtils.isEmpty(userId)) {
                        request = request.newBuilder().header("userId", userId).build();
                    }
                    return chain.proceed(request);
                }).build();
            }
            // Retrofit needs the base URL to end in "/" and resolves ApiService's relative paths
            // against it.
            service = new Retrofit.Builder()
                    .baseUrl(host.mHost)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            SERVICES.put(host, service);
        }
        return service;
    }
}

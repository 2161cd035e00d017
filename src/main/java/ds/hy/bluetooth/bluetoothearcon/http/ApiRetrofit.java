package ds.hy.bluetooth.bluetoothearcon.http;

import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sync server client. Its base URL is the address the sync screen saves under "fwqdz"; the
 * service is built anew when that address changes.
 */
public class ApiRetrofit {

    private static ApiRetrofit apiRetrofit;
    private final String baseUrl;
    private final ApiService apiService;

    private ApiRetrofit(String baseUrl) {
        this.baseUrl = baseUrl;
        this.apiService = create(baseUrl);
    }

    public static synchronized ApiRetrofit getInstance() {
        String fwqdz = SPUtils.getUserSp(MainApplication.getContext()).getString("fwqdz");
        if (apiRetrofit == null || !apiRetrofit.baseUrl.equals(fwqdz)) {
            apiRetrofit = new ApiRetrofit(fwqdz);
        }
        return apiRetrofit;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * Retrofit with a JSON converter and the RxJava 1 call adapter. Relative paths need a base URL
     * ending in "/", so one is added when missing.
     */
    static ApiService create(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}

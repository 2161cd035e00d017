/*
 * Holds one ApiService for the URL in Constant.SERVER_URL. The service is built by
 * ApiRetrofit.create, so it has the same timeouts and converters, and getInstance rebuilds it when
 * that field no longer equals the cached URL.
 */
package ds.hy.bluetooth.bluetoothearcon.http;

import ds.hy.bluetooth.bluetoothearcon.contants.Constant;

/**
 * Update server client, on Constant.SERVER_URL; the service is built anew when that field
 * changes.
 */
public class ApiRetrofitUpdate {

    private static ApiRetrofitUpdate apiRetrofitUpdate;
    private final String baseUrl;
    private final ApiService apiService;

    private ApiRetrofitUpdate(String baseUrl) {
        this.baseUrl = baseUrl;
        this.apiService = ApiRetrofit.create(baseUrl);
    }

    public static synchronized ApiRetrofitUpdate getInstance() {
        // The URLs are compared with equals, so only a changed string, not just a new String
        // object, triggers a rebuild.
        if (apiRetrofitUpdate == null || !apiRetrofitUpdate.baseUrl.equals(Constant.SERVER_URL)) {
            apiRetrofitUpdate = new ApiRetrofitUpdate(Constant.SERVER_URL);
        }
        return apiRetrofitUpdate;
    }

    public ApiService getApiService() {
        return apiService;
    }
}

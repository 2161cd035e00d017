/*
 * Retrofit endpoint declarations for the app's server calls. Each returns an RxJava 1 Observable
 * that carries the converted response body, or a raw ResponseBody for file downloads.
 */
package ds.hy.bluetooth.bluetoothearcon.http;

import com.alibaba.fastjson.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /**
     * Seven endpoints post to the same root path. The server can tell them apart only by the body
     * type each one sends, so a new call of this kind needs its own request class.
     */
    @POST("/")
    Observable<UploadRecordsResponseResult> uploadRecordsInterface(@Body UploadRecordsRequest uploadRecordsRequest);

    @POST("/")
    Observable<UploadAnimalsResponseResult> uploadAnimalsInterface(@Body UploadAnimalsRequest uploadAnimalsRequest);

    @POST("/")
    Observable<UploadConfigResponseResult> uploadConfigInterface(@Body UploadConfigRequest uploadConfigRequest);

    /**
     * The login body is a free-form fastjson JSONObject rather than a typed request, so the caller
     * chooses the field names.
     */
    @POST("public/getToken")
    Observable<ResponseLoginResult> getToken(@Body JSONObject jsonObject);

    @POST("/")
    Observable<DownloadAnimalsResponseResult> downloadAnimalsInterface(@Body DownloadAnimalsRequest downloadAnimalsRequest);

    @POST("/")
    Observable<ResponseDownloadConfigResult> downloadConfig(@Body DownloadConfigRequest downloadConfigRequest);

    @POST("/")
    Observable<StateResponseResult> stateInterface(@Body StateRequest stateRequest);

    /**
     * Retrofit replaces {fileName} with the argument and URL-encodes it before adding it to the
     * path.
     */
    @GET("public/getVersionInfo/{fileName}")
    Observable<ResponseUpdateVersion> getVersionInfo(@Path("fileName") String fileName);

    /**
     * A leading slash makes Retrofit resolve this path from the host root, which drops any path
     * prefix in the base URL.
     */
    @GET("/base/api/key/download")
    Observable<DownloadAnimalsResponseResult> getAppVersion(@Header("Authorization") String token, @Query("path") String path, @Query("fileName") String fileName);

    /**
     * This path has no leading slash, so it is resolved relative to the base URL. The raw
     * ResponseBody lets the caller stream the file bytes itself.
     */
    @GET("base/api/key/download")
    Observable<ResponseBody> download(@Header("Authorization") String token, @Query("path") String path, @Query("fileName") String fileName);
}

/*
 * Retrofit calls that return a raw file body. One is authorised by a header and takes the path and
 * file name as query values; the other streams from a full URL.
 */
package ds.hy.bluetooth.bluetoothearcon.update;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @GET("base/api/key/download")
    Call<ResponseBody> download(@Header("Authorization") String token, @Query("path") String path, @Query("fileName") String fileName);

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String fileUrl);
}

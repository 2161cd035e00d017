/*
 * Envelope for downloadConfig, adding a DownloadConfigResult payload to the shared ResponseResult
 * fields.
 */
package ds.hy.bluetooth.bluetoothearcon.http;

public class ResponseDownloadConfigResult extends ResponseResult {

    private DownloadConfigResult result;

    public DownloadConfigResult getResult() {
        return result;
    }

    public void setResult(DownloadConfigResult result) {
        this.result = result;
    }
}

/*
 * Envelope for the animal download: the fields shared through ResponseResult, plus a payload of
 * sync ids and animals.
 */
package ds.hy.bluetooth.bluetoothearcon.http;

public class DownloadAnimalsResponseResult extends ResponseResult {

    private DownloadAnimalsResult result;

    public DownloadAnimalsResult getResult() {
        return result;
    }

    public void setResult(DownloadAnimalsResult result) {
        this.result = result;
    }
}

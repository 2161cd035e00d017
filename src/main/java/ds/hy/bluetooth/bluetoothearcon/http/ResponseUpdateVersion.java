/*
 * Version-check response returned by getVersionInfo. It extends ResponseResultUpdate, not
 * ResponseResult, and holds its payload in data.
 */
package ds.hy.bluetooth.bluetoothearcon.http;

import ds.hy.bluetooth.bluetoothearcon.entity.UpdateVersion;

public class ResponseUpdateVersion extends ResponseResultUpdate {

    private UpdateVersion data;

    public UpdateVersion getData() {
        return data;
    }

    public void setData(UpdateVersion data) {
        this.data = data;
    }
}

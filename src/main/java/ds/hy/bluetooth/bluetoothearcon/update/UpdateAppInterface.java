/*
 * Contract for the update backend: fetch the server's version info, then download a given package.
 * Both report results through the same callback type.
 */
package ds.hy.bluetooth.bluetoothearcon.update;

import ds.hy.bluetooth.bluetoothearcon.update.callback.IUpdateGetServerVersionCallback;

import java.io.UnsupportedEncodingException;

public interface UpdateAppInterface {
    //获取服务端版本信息
    void getServeVersion(IUpdateGetServerVersionCallback updateGetServerVersionCallback,int flag);

    void downloadApp(String path, String fileName, String version, IUpdateGetServerVersionCallback updateGetServerVersionCallback) throws UnsupportedEncodingException;
}

package ds.hy.bluetooth.bluetoothearcon.http;

import ds.hy.bluetooth.bluetoothearcon.entity.Params;

/**
 * Request of the DownloadConfig method.
 */
public class DownloadConfigRequest extends JsonRpcRequest<Params> {
}

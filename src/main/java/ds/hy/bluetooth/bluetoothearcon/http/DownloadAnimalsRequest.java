package ds.hy.bluetooth.bluetoothearcon.http;

import ds.hy.bluetooth.bluetoothearcon.entity.Params;

/**
 * Request of the DownloadAnimals method.
 */
public class DownloadAnimalsRequest extends JsonRpcRequest<Params> {
}

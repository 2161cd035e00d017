package ds.hy.bluetooth.bluetoothearcon.http;

import ds.hy.bluetooth.bluetoothearcon.entity.ParamsUploadConfig;

/**
 * Request of the UploadConfig method.
 */
public class UploadConfigRequest extends JsonRpcRequest<ParamsUploadConfig> {
}

package ds.hy.bluetooth.bluetoothearcon.http;

import ds.hy.bluetooth.bluetoothearcon.entity.ParamsUploadAnimals;

/**
 * Request of the UploadAnimals method.
 */
public class UploadAnimalsRequest extends JsonRpcRequest<ParamsUploadAnimals> {
}

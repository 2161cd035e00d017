package ds.hy.bluetooth.bluetoothearcon.http;

import ds.hy.bluetooth.bluetoothearcon.entity.ParamsUploadRecords;

/**
 * Request of the UploadRecords method.
 */
public class UploadRecordsRequest extends JsonRpcRequest<ParamsUploadRecords> {
}

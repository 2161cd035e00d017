package ds.hy.bluetooth.bluetoothearcon.http;

/**
 * Reply to UploadRecords: the server's State for this device under the result field.
 */
public class UploadRecordsResponseResult extends StateResponseResult {
}

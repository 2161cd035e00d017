package ds.hy.bluetooth.bluetoothearcon.http;

/**
 * Reply to UploadConfig: the server's State for this device under the result field.
 */
public class UploadConfigResponseResult extends StateResponseResult {
}

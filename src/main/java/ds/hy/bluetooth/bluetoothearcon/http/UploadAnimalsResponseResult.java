package ds.hy.bluetooth.bluetoothearcon.http;

/**
 * Reply to UploadAnimals: the server's State for this device under the result field.
 */
public class UploadAnimalsResponseResult extends StateResponseResult {
}

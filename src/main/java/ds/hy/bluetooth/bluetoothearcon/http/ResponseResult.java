package ds.hy.bluetooth.bluetoothearcon.http;

/**
 * Base of the JSON-RPC 2.0 replies; each subclass carries its payload under result, and the
 * envelope's id and jsonrpc are not read.
 */
public class ResponseResult {
}

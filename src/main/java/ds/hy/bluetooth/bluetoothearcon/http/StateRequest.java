package ds.hy.bluetooth.bluetoothearcon.http;

import ds.hy.bluetooth.bluetoothearcon.entity.ParamsState;

/**
 * Request of the State method.
 */
public class StateRequest extends JsonRpcRequest<ParamsState> {
}

/*
 * Envelope returned by stateInterface, pairing the shared ResponseResult fields with a State
 * payload.
 */
package ds.hy.bluetooth.bluetoothearcon.http;

import ds.hy.bluetooth.bluetoothearcon.entity.State;

public class StateResponseResult extends ResponseResult {

    private State result;

    public State getResult() {
        return result;
    }

    public void setResult(State result) {
        this.result = result;
    }
}

/*
 * Receives the wheel along with its old and new values when its value changes.
 */
package ds.hy.bluetooth.bluetoothearcon.view.wheel.widget;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}

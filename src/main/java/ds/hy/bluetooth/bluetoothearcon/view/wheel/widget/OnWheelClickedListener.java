/*
 * Receives the wheel and the index of the item that was clicked.
 */
package ds.hy.bluetooth.bluetoothearcon.view.wheel.widget;

public interface OnWheelClickedListener {

	void onItemClicked(WheelView wheel, int itemIndex);
}

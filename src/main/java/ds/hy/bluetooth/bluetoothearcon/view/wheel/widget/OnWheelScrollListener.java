/*
 * Receives the wheel when its scrolling starts and when it finishes.
 */
package ds.hy.bluetooth.bluetoothearcon.view.wheel.widget;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}

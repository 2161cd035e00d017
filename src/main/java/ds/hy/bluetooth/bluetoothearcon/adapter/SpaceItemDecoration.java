package ds.hy.bluetooth.bluetoothearcon.adapter;

import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

/**
 * 首页宫格间距，与 SpacesItemDecoration 相同
 */
public class SpaceItemDecoration extends SpacesItemDecoration {

    public SpaceItemDecoration(int space) {
        super(space);
    }
}

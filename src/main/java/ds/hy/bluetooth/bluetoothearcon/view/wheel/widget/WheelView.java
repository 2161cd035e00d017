/*
 * A plain View subclass that adds only a context constructor, with no drawing or state.
 */
package ds.hy.bluetooth.bluetoothearcon.view.wheel.widget;

import android.content.Context;
import android.view.View;

/**
 * 滚轮控件：滚轮监听接口回传的控件。树中没有调用它的成员，故只有构造器。
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }
}

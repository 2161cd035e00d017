/*
 * Base fragment whose refreshUI hook does nothing unless a subclass overrides it.
 */
package ds.hy.bluetooth.bluetoothearcon.uhf;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     *  fragment 界面切换进行刷新
     */
    public void refreshUI()  {
    }
}

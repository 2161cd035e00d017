package ds.hy.bluetooth.bluetoothearcon.dialog;

/**
 * 通用确认对话框：结果、详情与左右两个按钮，与 FixedPointCheckDialogFragment 相同
 */
public class CommonDialogFragment extends FixedPointCheckDialogFragment {
}

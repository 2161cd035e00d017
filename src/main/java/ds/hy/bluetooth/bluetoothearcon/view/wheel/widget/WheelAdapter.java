package ds.hy.bluetooth.bluetoothearcon.view.wheel.widget;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {
	/**
	 * 滚轮项目的个数
	 * @return 滚轮项目的个数
	 */
	int getItemsCount();
	
	/**
	 * 根据项目下标获取对应的项目数据
	 * @param index the item index
	 * @return 对应的项目数据
	 */
    String getItem(int index);
    
    /**
     * 获取可用的最大的item长度
     * @return the maximum length of item texts
     */
    int getMaximumLength();
}

/*
 * Callback for sending parsed data arrays and inventory rate counts.
 */
package ds.hy.bluetooth.bluetoothearcon.uhf;

/**
 *  返回数据接口
 */
public interface BackResult {

    void  postResult(String[] datas);

    /**
     * 计算标签速率
     */
    void postInventoryRate(long count);
}

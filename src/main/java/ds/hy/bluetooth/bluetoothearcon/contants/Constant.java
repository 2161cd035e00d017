/*
 * Holds the server base URL and the Android download URL as public, mutable statics.
 */
package ds.hy.bluetooth.bluetoothearcon.contants;

public class Constant {

    /**
     * 服务器地址
     */
    public static String SERVER_URL ="http://203.0.113.10:85/husbandry-customer";
    public static String downloadUrl ="http://iot.example/husbandry-customer/public/download/android/";
}

package ds.hy.bluetooth.bluetoothearcon.activity;

/**
 * 二维码扫描界面：zxing-android-embedded 的扫描界面，IntentIntegrator 以此启动
 */
public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {
}

package ds.hy.bluetooth.bluetoothearcon.update;

//从服务器下载apk安装
public interface UpdateAppService {
    //检查版本
    void checkVersion(int flag);
}

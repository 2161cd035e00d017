package ds.hy.bluetooth.bluetoothearcon.http;

/**
 * Base of the update server's replies: code 200 means success, msg tells why otherwise.
 */
public class ResponseResultUpdate {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

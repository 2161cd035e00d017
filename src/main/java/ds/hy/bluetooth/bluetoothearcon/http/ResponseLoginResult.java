package ds.hy.bluetooth.bluetoothearcon.http;

/**
 * Sign-in reply of the update server: the token sits beside code and msg.
 */
public class ResponseLoginResult extends ResponseResultUpdate {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * Holds the four fields of a JSON-RPC request, with the params payload typed by P. Each subclass
 * fixes P for one method, and callers set every field, since none defaults beyond zero or null.
 */
package ds.hy.bluetooth.bluetoothearcon.http;

/**
 * JSON-RPC 2.0 request body: {"id":1,"jsonrpc":"2.0","method":M,"params":{...}}.
 */
public class JsonRpcRequest<P> {

    private int id;
    private String jsonrpc;
    private String method;
    private P params;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJsonrpc() {
        return jsonrpc;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public P getParams() {
        return params;
    }

    public void setParams(P params) {
        this.params = params;
    }
}

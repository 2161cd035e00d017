/*
 * Holds one record point as two strings, an X scale mark and a recorded Y value, with no
 * conversion to numbers.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

public class EarconRecord {

    /**
     * X坐标定点刻度
     */
    private String recrodX;

    /**
     * Y坐标记录值
     */
    private String recrodY;

    /**
     * Callers needing numbers must parse each string themselves; null is accepted.
     */
    public EarconRecord(String recrodX, String recrodY) {
        this.recrodX = recrodX;
        this.recrodY = recrodY;
    }

    public String getRecrodX() {
        return recrodX;
    }

    public void setRecrodX(String recrodX) {
        this.recrodX = recrodX;
    }

    public String getRecrodY() {
        return recrodY;
    }

    public void setRecrodY(String recrodY) {
        this.recrodY = recrodY;
    }

}

package android.os;

/**
 * Stand-in for the barcode engine's second scan listener of the PDA's system (iData, not served
 * by any registry): receives each decoded barcode as raw bytes with its symbology id.
 */
public interface IScanListener2 {
    void onScanResults(byte[] data, int type);
}

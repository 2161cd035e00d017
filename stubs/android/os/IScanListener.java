package android.os;

/**
 * Stand-in for the barcode engine's scan listener of the PDA's system (iData, not served by any
 * registry): receives each decoded barcode as text with its symbology id.
 */
public interface IScanListener {
    void onScanResults(String data, int type);
}

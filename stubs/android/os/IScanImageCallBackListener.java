package android.os;

/**
 * Stand-in for the barcode engine's image listener of the PDA's system (iData, not served by any
 * registry): receives the image of each scan that has one.
 */
public interface IScanImageCallBackListener {
    void onScanImage(byte[] image);
}

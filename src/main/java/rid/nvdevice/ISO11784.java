package rid.nvdevice;

/**
 * ISO 11784 id of an ear tag, read from 8 bytes low byte first. getId gives the same 15 digits
 * (country, national id) as the reader's rid.ptdevice.ISO11784.
 */
public class ISO11784 extends rid.ptdevice.ISO11784 {
    public ISO11784(byte[] buff, int offset) {
        setAID(Assistant.toInt64(buff, offset, true));
    }
}

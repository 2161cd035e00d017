/*
 * Reads a tag's id, last active time and RSSI from a byte buffer. parseTag chooses a layout by the
 * lead byte. 0xF6 reads a 6-byte power id, a UTC2020 time and an RSSI byte at fixed offsets. 0x06
 * reads a power id and then TLV fields. 0x18 reads an 8-byte ISO11784 id and then TLV fields. Id
 * helpers add an "ET" or "FX" prefix, and parseTLVs walks type-length-value entries to update rssi
 * and activeTime, which start at 255 and 0.
 */
package rid.nvdevice;

public class    NVTag {

    public static final int ET_FLAG_V          = (1 << 0 );
    public static final int ET_FLAG_BT         = (1 << 1 );
    public static final int ET_FLAG_MOTION     = (1 << 2 );
    public static final int ET_FLAG_RUM        = (1 << 3 );
    public static final int ET_FLAG_RUMS       = (1 << 4 );
    public static final int ET_FLAG_BTS        = (1 << 5 );
    public static final int ET_FLAG_RUMCHAT    = (1 << 7 );
    public static final int ET_FLAG_MOTIONS    = (1 << 6 );

    /**
     * POWER equals 6 and ISO11784 equals 24, the same values as the lead bytes 0x06 and 0x18 that
     * parseTag matches; the two share no bits.
     */
    public static final int NVTAG_POWER        = (1<<1 |1<<2);
    public static final int NVTAG_ISO11784     = (1<<3 |1<<4);

    String   id;
    int      style;     // NVTAG_*.
    int      rssi;
    long     activeTime;

    public NVTag(int style, String id) {
        this.id = id;
        this.style = style;
        // 255 is the same value parseRssi returns when the RSSI byte is missing.
        this.rssi =  255;
        this.activeTime = 0L;

    }

    public String	 toString() { return this.id; }
    public String      getId() { return this.id; }
    public void        setId(String id) { this.id = id ;}
    public int         getStyle() { return this.style; }
    public int         getRssi() { return this.rssi; }
    public void        setRssi( int rssi) { this.rssi = rssi ; }
    public long        getActiveTime() { return this.activeTime;}
    public void        setActiveTime(long t) { this.activeTime = t ;}

    public static NVTag  parseTag(byte[] buff, int offset) {

        // At least three bytes are needed from offset; e.g. length 9 with offset 7 returns null,
        // and length 10 passes.
        if ( buff.length <= offset +2 ) return null;
        NVTag tag = null;

        // Masking with 0xFF compares the byte as unsigned, since 0xF6 is negative as a Java byte.
        if ( ( buff[offset] & 0xFF) == 0xF6 ) {

            String tid = parseTagId_power(buff, offset + 2);
            if ( tid != null) {
                tag =  new NVTag(NVTAG_POWER, tid);
                // The time starts right after the 6-byte id that begins at offset+2, and the RSSI
                // byte is read at offset+12.
                long t = Assistant.parseUTC2020( buff, offset + 8);
                tag.setActiveTime( t);
                tag.setRssi( parseRssi(buff,  offset + 12) );
            }
         }  else if ( ( buff[offset] & 0xFF) == 0x06) {
            String tid = parseTagId_power(buff, offset + 1);
            if ( tid != null) {
                tag = new NVTag(NVTAG_POWER, tid);
                // TLVs begin at offset+7, after the lead byte and the 6-byte id.
                tag.parseTLVs( buff, offset + 7);
            }
         } else if (( buff[offset] & 0xFF) == 0x18) {
            String tid = parseTagId_iso11784(buff, offset+1);
            if ( tid != null ) {
                tag = new NVTag(NVTAG_ISO11784, tid);
                // TLVs begin at offset+9, after the lead byte and the 8-byte ISO11784 id.
                tag.parseTLVs( buff, offset + 9);
            }
        }
        // Any other lead byte, or an id too short for the buffer, leaves tag null.
        return tag;
    }
    public void parseTLVs( byte[] buff, int offset) {

        int    p = offset;
        TLV    tlv;
        // The walk stops at the buffer end, at an unparseable entry or at a TLV_TYPE_NULL entry;
        // other types are stepped over by their field length.
        while ( p < buff.length ) {
            tlv = TLV.parseTLV(buff, p);
            if ( tlv == null ) break;

            if (tlv.tlvType == TLV.TLV_TYPE_RSSI) {
                // Only the first value byte is used, read unsigned, so the range is 0 to 255.
                this.setRssi( tlv.valueBytes[0]&0xFF) ;
            } else if ( tlv.tlvType == TLV.TLV_TYPE_UTC2020 ){
                long t = Assistant.parseUTC2020( tlv.valueBytes, 0);
                this.setActiveTime( t);
            } else if ( tlv.tlvType == TLV.TLV_TYPE_NULL ) break;
            p += tlv.getFieldLen();

        }
    }
    public static int	 parseRssi(byte[] buff, int offset) {

       if (buff.length <= offset ) return 255;
       return   buff[offset]&0xFF;
    }
    public static String    parseTagId_iso11784(byte[] buff, int offset) {
        // Eight bytes from offset are required, otherwise the result is null.
        if ( buff.length < offset + 8) return null;
        ISO11784 ise = new ISO11784( buff, offset);
        return  "FX"+ ise.getId();
    }
    public static String    parseTagId_unknown(byte tid, byte[] buff, int offset) {

     	// The byte count comes from the low nibble of tid; e.g. tid 0x23 reads 3 bytes after
     	// offset.
     	int  len = tid & 0x0F;
    	if ( buff.length < offset+len ) return null;
    	String s =  Assistant.toHexString(tid) +"-";
    	return  s + Assistant.toHexString(buff, offset, len );
    }
    public static String    parseTagId_power(byte[] buff, int offset) {

        // Six bytes from offset are required, otherwise null; they go through reverseBytes and hex
        // conversion before the "ET" prefix is added.
        if ( buff.length < offset+6 ) return null;
        byte[]  tids = Assistant.reverseBytes(buff, offset, 6);
        return  "ET" + Assistant.toHexString(tids);
    }

}

/*
 * Decodes a 16-byte record. Bytes 0-3 become a hex id, bytes 4-7 and 8-11 are signed 32-bit values
 * divided by 3600000 with their sign kept, and bytes 12-15 give the tag count.
 */
package rid.nvdevice;

public class Collection {
    String id;
    float gpsLo;

    public String getId() {
        return id;
    }

    public float getGpsLo() {
        return gpsLo;
    }

    public float getGpsLa() {
        return gpsLa;
    }

    public int getTagCount() {
        return tagCount;
    }

    float gpsLa;
    int tagCount;

    public static Collection parse(byte[] params){
        Collection info = new Collection();
        info.id = Assistant.toHexString(params, 0, 4);
        int iLo = Assistant.toInt32(params, 4, true);
        int iLa = Assistant.toInt32(params, 8, true);
        // The magnitude is scaled and the sign reapplied; a raw -419400000 gives -116.5.
        info.gpsLo = (float) ((double) Math.abs(iLo) / 3600000);
        info.gpsLa = (float) ((double) Math.abs(iLa) / 3600000);

        if (iLo < 0) {
            info.gpsLo = -info.gpsLo;
        }
        if (iLa < 0) {
            info.gpsLa = -info.gpsLa;
        }

        info.tagCount = Assistant.toInt32(params, 12, true);
        return info;
    }
}

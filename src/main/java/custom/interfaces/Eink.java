/*
 * Wraps the SLR-type UHF manager instance in a small tag API: power control, write mode,
 * word-addressed reads and writes with fixed access arguments, and buffered inventory. An
 * inventory needs startInventoryTag first, then readTagFromBuffer calls to poll results, then
 * stopInventory.
 */
package custom.interfaces;

import android.os.SystemClock;
import android.util.Log;

import com.daltavel.base.UHFManager;
import com.daltavel.base.UHFModuleType;

public class Eink {


    public UHFManager uhfManager;

    public Eink() {
        uhfManager = UHFManager.getUHFImplSigleInstance(UHFModuleType.SLR_MODULE);
    }

    public boolean powerOn(){
        return uhfManager.powerOn();
    }

    public boolean powerOff(){
        return uhfManager.powerOff();
    }
    public boolean powerSet(int power){
        return uhfManager.powerSet(power);
    }

    public int powerGet(){
        return uhfManager.powerGet();
    }

    /**
     * Function:设置标签写入模式
     * @param type 写入模式
     * @return  是否设置成功
     */
    public boolean setWriteMode(int type){
        return uhfManager.setWriteMode(type);
    }

    public boolean writeTag ( int wordPtr, String writeData ){
        // The word count is the hex-string length divided by four with integer division: a
        // 16-character string gives 4 words, and 10 characters give 2.
        int hexLength = writeData.length()/4;
        // readTag adds the same 37 << 24 offset to wordPtr, so reads and writes address the same
        // words.
        wordPtr = wordPtr + (37 << 24);
        boolean result = uhfManager.writeTag("00000000", 0, 0, 0, "00000000", 0x03, wordPtr, hexLength, writeData);
        Log.e("TAG", "writeTag: " + result );
        // On failure this retries up to 10 more times, sleeping 200 ms before each attempt, and
        // returns false if the tenth retry also fails.
        if (!result){
            // Retry up to 10 times, 200 ms apart
            for (int i = 0; i < 10; i++) {
                SystemClock.sleep(200);
                if (result)
                    break;
                result = uhfManager.writeTag("00000000", 0, 0, 0, "00000000", 0x03, wordPtr, hexLength, writeData);
                Log.e("TAG", "writeTag: " + result );
                if (i>=9 && !result){
                    return false;
                }
            }
        }


        return  result;
    }

    public String readTag( int wordPtr, int readLength ){

        wordPtr = wordPtr + (37 << 24);
        return uhfManager.readTag("00000000", 0, 0, 0, "00000000", 0x3, wordPtr, readLength);
    }



    public void startInventoryTag(){
        // Inventory mode 4 is set again before every start.
        uhfManager.slrInventoryModeSet(4);
        uhfManager.startInventoryTag();
    }

    public String[] readTagFromBuffer(){
        return uhfManager.readTagFromBuffer();
    }
    public boolean stopInventory(){
        return uhfManager.stopInventory();
    }


}

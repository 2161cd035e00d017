package custom.interfaces;

import android.text.TextUtils;

import com.daltavel.base.UHFManager;
import com.daltavel.base.UHFModuleType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tabac {

    public UHFManager uhfManager;

    /**
     * Takes the shared manager for the given module type. getPowerRange checks the type through
     * the static UHFManager.getType().
     */
    public Tabac(UHFModuleType currentUHFModuleType) {
        uhfManager = UHFManager.getUHFImplSigleInstance(currentUHFModuleType);
    }

    /**
     * Always returns 0.
     */
    public int connectCom(String com, int baudRate){
        return 0;
    }

    /**
     * Always returns 0.
     */
    public int disconnectCom(){
        return 0;
    }


    /**
     * 打开本地模组电源 Open the module power supply
     * @return 0 success, 1 failure
     */
    public int powerOn(){
        boolean power = uhfManager.powerOn();
        if (!power){
            return 1;
        }
        return 0;
    }
    /**
     * 关闭本地模组电源 Close the module power supply
     * @return 0 success, 1 failure
     */
    public int powerOff(){
        boolean power = uhfManager.powerOff();
        if (!power){
            return 1;
        }
        return 0;
    }

    /**
     * 单次盘点标签TID Single inventory tag TID
     * @param data     returen tags to the list
     * @return 0 success, 1 failure
     */
    public int readTagTids(List<String> data){
        // Reads 6 words from bank 0x2. Only null counts as failure; an empty string is still added
        // to the list.
        String result = uhfManager.readTag("00000000", 0, 0, 0, "", 0x2, 0, 6);
        if (result == null){
            return 1;
        }
        data.add(result);
        return 0;
    }

    /**
     * 单次盘点标签 Single inventory label
     * @param data         returen tags to the list, key: tid data
     * @param mem          Read the area of the tag
     * @param offset       Read the starting address of the tag
     * @param length       The length of the tag data to be read, must be even
     * @param accessword   Label access password
     * @return 0 success, 1 failure
     */
    public int readTags(int mem, int offset, int length, String accessword, List<Map<String, String>> data){
        // Length is halved for readTag, so 12 becomes 6. Odd lengths fail before any module call.
        if (length%2 != 0)
            return 1;
        String result = uhfManager.readTag(accessword, 0, 0,0, "",  mem, offset, length/2);
        Map item = new HashMap();
        // An empty or null first read fails without adding anything to the list.
        if (TextUtils.isEmpty(result)){
            return 1;
        }
        String tid = null;
        if (mem == 0x2){
            tid = result;
        }else {
            // For other banks, the TID comes from a second call that passes the data just read
            // together with mem, offset*16 and length*8. Offset 2 and length 12 give 32 and 96. If
            // this read fails, the data from the first read is dropped and nothing is added.
            tid = uhfManager.readTag(accessword, mem, offset*16, length*8, result,  0x2, 0, 6);
            if (TextUtils.isEmpty(tid)){
                return 1;
            }
        }
        item.put("tid", tid);
        item.put("data", result);
        data.add(item);
        return 0;
    }

    /**
     * 单次写入标签
     * @param mem          Write in area
     * @param offset       Write start address
     * @param length       Write tag length in bytes, must be even (halved to words as in readTags)
     * @param accessword   Access password
     * @return 0 success, 1 failure
     */
    public int writeTag(int mem, int offset, int length, String accessword, String data){
        if (length%2 != 0){
            return 1;
        }
        boolean result = uhfManager.writeTag(accessword, 0, 0,0, "",  mem, offset, length/2, data);
        if (!result){
            return 1;
        }
        return 0;
    }

    /**
     * 设置功率
     * @param power power value
     * @return 0 success, 1 failure
     */
    public int setPower(int power){
        boolean result = uhfManager.powerSet(power);
        if (!result){
            return 1;
        }
        return 0;
    }

    /**
     * 获取功率
     * @param data key=powder
     * @return 0 success, 1 failure
     */
    public int getPower(Map data){
        int power = uhfManager.powerGet();
        // -1 from powerGet is treated as failure, and the map is left unchanged.
        if (power == -1){
            return 1;
        }
        data.put("powder", power);
        return 0;
    }

    /**
     * 获取功率范围
     * @param data keys min and max
     * @return 0 success, 1 failure
     */
    public int getPowerRange(Map data){
        // Ranges are fixed per module. SLR with "5100" in its type name gives 5–30; other SLR
        // gives 5–33. UM whose hardware version starts with 7, 4 or 5 gives 5–33; other UM gives
        // 0–25. Any other module type returns 0 with no keys added.
        if (UHFManager.getType() == UHFModuleType.SLR_MODULE){
            String moduleType = uhfManager.getUHFModuleType();
            if (TextUtils.isEmpty(moduleType)){
                return 1;
            }
            if (moduleType.contains("5100")){
                data.put("min",5);
                data.put("max", 30);
            }else {
                data.put("min",5);
                data.put("max", 33);
            }
        }else if (UHFManager.getType() == UHFModuleType.UM_MODULE){
            String hardVersion = uhfManager.hardwareVerGet();
            if (TextUtils.isEmpty(hardVersion)){
                return 1;
            }
            char flag = hardVersion.charAt(0);
            if (flag == '7' || flag == '4' || flag == '5'){
                data.put("min",5);
                data.put("max", 33);
            }else {
                data.put("min",0);
                data.put("max", 25);
            }
        }
        return 0;
    }


}

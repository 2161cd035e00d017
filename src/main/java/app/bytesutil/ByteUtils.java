package app.bytesutil;

import android.util.Log;

/**
 * 字节转换成 十进制、十六进制 辅助类
 */

public class ByteUtils {

    /**
     * @param inByte 要转换的字节
     * @return 字符串表示形式
     * @desc: 单字节 byte 转换成 十六进制 显示
     */
    public static String toHexByte(Byte inByte) {
        // Uppercase two-digit hex of one byte; for example 0x0A gives "0A". A null Byte is passed
        // to String.format as is.
        return String.format("%02x", inByte).toUpperCase();
    }

    /**
     * @param b1 要转换的字节数组
     * @return 字符串表示形式
     * @desc: 字节 byte 转换成 十六进制 显示, 每个字节以空格隔开
     */
    public static String toHexString(byte[] b1) {
        // Two uppercase hex digits per byte, separated by single spaces; for example {0x0A,
        // (byte)0xFF} gives "0A FF". An empty array gives "", and a null array throws.
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < b1.length; n++) {
            // Masking with 0xFF stops sign extension, so (byte)0xFF gives "ff" and not "ffffffff".
            stmp = Integer.toHexString(b1[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
            sb.append(" ");
        }
        // Removes the space after the last byte.
        return sb.toString().toUpperCase().trim();
    }

    /**
     * @param b1 要处理的字符串
     * @return 去除空格后的字符串
     * @desc: 字符串去除空格
     */
    public static String stripSpaces(String b1) {
        if (b1 == null) {
            return null;
        }
        // Only the space character is removed; tabs and newlines stay.
        return b1.replaceAll(" ", "");
    }

    /**
     * @param b1 单个字节
     * @return 无符号 的int类型 单个字节
     * @desc: 有符号 字节 转换成 无符号 整型 int
     */
    public static Integer toUnsignedInt(Byte b1) {
        // (byte)0x80 gives 128. A null Byte throws on unboxing.
        return b1.intValue() & 0xFF;
    }


    /**
     * @param selectbyte 要转换的字节数组
     * @return 字节数组 结果
     * @desc: 去除 字节数组后面多余的 x00的 字节
     */
    public static byte[] trimTrailingZeros(byte[] selectbyte) {
        // Logs at error level on every call, before and after trimming. A null array throws here.
        Log.e("TAG", "selectbyte: " + ByteUtils.toHexString(selectbyte));
        int num = 1;
        boolean tarilmore = true;
        int selectbyteLength = selectbyte.length;
        int realbytelength = 0;
        // 全为 0x00 的数组结果为空数组
        while (tarilmore && num <= selectbyteLength) {
            if (selectbyte[selectbyteLength - num] == 0x00) {
                num++;
            } else {
                tarilmore = false;
                realbytelength = selectbyteLength - num + 1;
            }
        }
        byte[] realselectbyte;
        realselectbyte = new byte[realbytelength];
        System.arraycopy(selectbyte, 0, realselectbyte, 0, realselectbyte.length);
        Log.e("TAG", "selectbyte: " + ByteUtils.toHexString(realselectbyte));
        return realselectbyte;
    }

    /**
     * @param inByte 要转换的字节数组
     * @param byteNum 字节范围缩小 一个字节 2个字节 3个字节 4个字节
     * @return int 结果
     * @desc: b[0] 为高字节 最前，b[3] 为低字节最后
     */
    public static int readBigEndianInt(byte[] inByte, int byteNum) {
        // byteNum must be 1 to 4, and inByte must hold at least byteNum bytes. Any other byteNum
        // returns 0.
        int ret = 0;

        switch (byteNum) {
            case 1:
                ret = inByte[0] & 0xFF;
                break;
            case 2:
                //负数时 不会自动加负号
                ret = (inByte[0] << 8) & 0xFF00; // 说明一 从前往后 b[0]的高位放到高位上
                ret |= (inByte[1]) & 0xFF;
                break;
            case 3:
                ret = (inByte[0] << 16) & 0xFF0000;
                ret |= (inByte[1] << 8) & 0xFF00;
                ret |= (inByte[2]) & 0xFF;
                break;
            case 4:
                // With 4 bytes a set top bit makes the result negative; {0x80, 0, 0, 0} gives
                // Integer.MIN_VALUE.
                ret = (inByte[0] << 24) & 0xFF000000;
                ret |= (inByte[1] << 16) & 0xFF0000;
                ret |= (inByte[2] << 8) & 0xFF00;
                ret |= (inByte[3]) & 0xFF;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * @param inputStr 要转换的字符串
     *
     * @return byte[] 字节数组结果
     * @desc: 字符串转字节数组
     */
    public static byte[] hexToBytes(String inputStr) {
        // Spaces and '#' are removed before pairing. An odd trailing digit is dropped, so "ABC"
        // gives {0xAB}. A pair that does not parse stays 0x00, and a null input throws.
        String s1 = inputStr.replace(" ", "");
        s1 = s1.replace("#", "");
        byte[] baKeyword = new byte[s1.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            int i1 = i * 2;
            int i2 = (i * 2) + 2;
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(s1.substring(i1, i2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return baKeyword;
    }


    /**
     * @param data 要转换的 int 整形数据
     * @param byteNum 字节数范围缩小 一个字节 2个字节 3个字节 4个字节
     *
     * @return 结果
     * @desc: 字节 int 转化成 字符串 输出
     */
    public static String toPaddedHex(int data,int byteNum)
    {
        // Lowercase hex, left-padded with zeros to 2 * byteNum digits; (0x1A, 2) gives "001a".
        // Longer values are never truncated, a negative value always has 8 digits, and a byteNum
        // outside 1 to 4 adds no padding.
        String str = Integer.toHexString(data);

        if(byteNum == 1){
                if (str.length()==1){
                    str = "0"+str;
                }
        }else if(byteNum == 2){
            if (str.length()==1){
                str = "000"+str;
            }else if (str.length()==2){
                str = "00"+str;
            }else if (str.length()==3){
                str = "0"+str;
            }
        }else if(byteNum == 3){
            if (str.length()==1){
                str = "00000"+str;
            }else if (str.length()==2){
                str = "0000"+str;
            }else if (str.length()==3){
                str = "000"+str;
            }else if (str.length()==4){
                str = "00"+str;
            }else if (str.length()==5){
                str = "0"+str;
            }
        }else if(byteNum == 4){
            if (str.length()==1){
                str = "0000000"+str;
            }else if (str.length()==2){
                str = "000000"+str;
            }else if (str.length()==3){
                str = "00000"+str;
            }else if (str.length()==4){
                str = "0000"+str;
            }else if (str.length()==5){
                str = "000"+str;
            }else if (str.length()==6){
                str = "00"+str;
            }else if (str.length()==7){
                str = "0"+str;
            }
        }

        return str;

    }

}

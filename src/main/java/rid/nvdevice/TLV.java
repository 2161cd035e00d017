/*
 * Holds one type-value item, parses it from bytes in either of the two layouts described below,
 * and offers typed reads of the value. Record builds its options and gateway data from these
 * items. getFieldLen gives the encoded size, which callers add to step to the next item.
 */
package rid.nvdevice;

import java.util.ArrayList;
import java.util.List;

public class TLV
{
	/**
	 * TLV结构
	 * 
	 * - 首字节最高位为0：type为首字节右移3位，len为首字节低3bit，value紧随首字节之后
	 * - 首字节最高位为1：type为首字节低7bit，第2字节为len，value从第3字节开始
	 * 
	 */
	
	/**
	 * 空TL，无意义。取值为0时的意义为该TLV字节段之后的数据没有有效数据
	 */
    public static final int TLV_TYPE_NULL        = 0 ;	/**<  空TV, *V为0*/		
    
    public static final int TLV_TYPE_RUM         = 1 ;	/**< @brief 累计运动数据 */		
    public static final int TLV_TYPE_BT        	 = 2 ;	/**< @brief 蓝牙芯片数据 */		
    public static final int TLV_TYPE_MOTION      = 4 ;	/**< @brief 运动数据 */		
    public static final int TLV_TYPE_VOLT       	 = 8 ;	/**< @brief 传感器供电电源电压 *V is U16 */		
    
    public static final int TLV_TYPE_TAGINFO       = 0xA;	/**< @brief TAG附加数据 */
    public static final int TLV_TYPE_RUMCHAT         = 11 ;	/**< @brief 有氧运动数据 */		
    
    public static final int TLV_TYPE_BT_RAW = 7;	// 蓝牙报文数据
    public static final int TLV_TYPE_RSSI = 12;	// Rssi of the tag

    public static final int TLV_TYPE_UTC2020    		 = 22;	/**< @brief TAG收到时间 */
    
    public static final int TLV_TYPE_GPS         = 14 ;	/**< @brief GPS坐标 */	

	int tlvType;
	byte[] valueBytes;
	
	public TLV(){
		
	}
	
	@Override
	public String toString(){
		return tlvType + "=>" + Assistant.toHexString(valueBytes);
	}
	
	/**
	 * Copies len bytes from start, so later changes to data do not affect the item; an
	 * out-of-range slice throws from System.arraycopy.
	 */
	public TLV( int type, byte[] data, int start, int len ){
		tlvType = type;
		valueBytes = new byte[len];
		System.arraycopy(data, start, valueBytes, 0, len);
	}
	
	public int getType(){
		return tlvType;
	}
	
	/**
	 * The one-byte header applies when the length fits in 3 bits and the type in 4. Type 8 with 2
	 * value bytes takes 3 bytes, and type 22 with 4 value bytes takes 6.
	 */
	public int getFieldLen(){
		if( valueBytes.length < 8 && tlvType < 0x10 ) {
			return valueBytes.length + 1;
		}else
			return valueBytes.length + 2;
	}
	
	public byte[] getBytesValue(){
		return valueBytes;
	}
	
	public long getTimeValue(){
		return Assistant.parseUTC2020(valueBytes, 0);
	}
	
	public int getVLen(){
		if( valueBytes != null )
			return valueBytes.length;
		return 0;
	}
	
	public long getLongValue(int off){
		return Assistant.toLong(valueBytes, 0, off);
	}
	
	public int getIntValue(int off){
		return Assistant.toInt(valueBytes, 0, off);
	}
	
	/**
	 * Returns null when fewer than 2 bytes remain, when the first byte is 0, or when the value
	 * runs past the array. For example, 0x42 is the short form with type 8 and length 2, and 0x8E
	 * 0x08 is the long form with type 14 and length 8.
	 */
	public static TLV parseTLV(byte[] data, int start){
		int v_len;
		if( data.length < start + 2 )
			return null;
		if( data[start] == 0 )
			return null;
		if( (data[start] & 0x80) != 0 ){
			v_len = data[start+1] & 0xFF;
			if( data.length < start + 2 + v_len )
				return null;
			return new TLV((data[start]&0x7F), data, start+2, v_len );
		}else{
			v_len = data[start] & 0x7;
			if( data.length < start + 1 + v_len )
				return null;
			return new TLV((data[start]>>3), data, start+1, v_len );
		}
	}
	
	/**
	 * 读取IntegerHistory的数据。数据格式：开头value_len字节为基址，其后每2字节为float16差值，乘100后依次累加到基址上。
	 * @param reality_id 为true时结果中不包含基址本身
	 * @param value_len 基址的字节数量
	 * @return 依次累加后的数值列表
	 */
	public List<Integer> getIntHistories( boolean reality_id, int value_len ){
		List<Integer> record_values = new ArrayList<Integer>();
		
		int base_value = Assistant.toInt(valueBytes, 0, value_len);
		
		if( !reality_id )
			record_values.add(base_value);

		float k_diff;
		// Each step reads one 2-byte float16 after the base; an odd trailing byte is ignored.
		for( int i = 0 ; i < (valueBytes.length-value_len)/2; i++ ){
			k_diff = Assistant.float16(valueBytes, i*2+value_len);
			// Shifting 0.005 away from zero before truncation rounds the scaled value: 1.234 gives
			// 123 and -1.236 gives -124.
			if( k_diff > 0 ) k_diff += 0.005;
			else if( k_diff < 0) k_diff -= 0.005;
			base_value += (int)(k_diff * 100);
			record_values.add(base_value);
		}
		
		return record_values;
	}
}

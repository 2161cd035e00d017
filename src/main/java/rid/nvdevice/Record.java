/*
 * Decodes one tag reading into a Record, either from a device frame or from a raw Bluetooth
 * advertisement, and exposes its tag, time, sampling and position data. parse reads the frame
 * header and then branches on the first parameter byte. In one branch it walks fixed-size
 * type-value fields with parseTV; in the other it decodes an 0x8C block with parse8C and then
 * gateway TLVs with parseGwTLVs. parseBT reads the advertisement layout and adds tag TLVs. All
 * parsers write the package-private fields directly, and the tag must exist before any step that
 * sets RSSI on it. getOption, getVolt and getAttrs search the options gathered while parsing.
 */
package rid.nvdevice;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Record
{
    NVTag tag;
    long recordId;
    String collectionId;
    /**
     * Milliseconds since the epoch: toString wraps it in a Date, and getSampleTime subtracts
     * seconds times 1000 from it.
     */
    long raiseTime;
    /**
     * Latitude and longitude are stored as degrees multiplied by 3600000, so 120.5 degrees becomes
     * 433800000. Both stay null when no position was decoded, and toString checks only gpsLo.
     */
    Integer gpsLa;
    Integer gpsLo;
    int sampleId;
    /**
     * Zero marks real-time data and any other value marks history data; isHistory and isRealTime
     * split on this alone.
     */
    int sampleMode;
    /**
     * Seconds between the sample and raiseTime, already converted from minutes when the source set
     * the minute flag.
     */
    int sampleTimeDiff;
    /**
     * Filled in the order items arrive; getOption returns the first match, so a repeated type
     * keeps its earlier value.
     */
    List<TLV> options = new ArrayList<TLV>();

    
	@Override
	public String toString() {
		String str = tag.toString();
		
		str +=  "\nraiseTime=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(raiseTime));
		if( recordId != 0 ){
			str += "\nrecordId=(" + ((recordId>>32)&0xFFFFFFFF) + "," + (recordId&0xFFFFFFFFL) + ")";
		}
		if( collectionId != null )
			str += "\ncollectionId=" + collectionId;
		if( isHistory() ) {
			str += "\nsampleId=" + sampleId;
			str += "\nsampleMode=" + sampleMode;
			str += "\nsampleTimeDiff=" + sampleTimeDiff;
		}else{
			str += "\nreal time data!!!";
		}
		
		if( gpsLo != null ) {
			str += "\ngps=(" + gpsLo/3600000.0 + "," + gpsLa/3600000.0 + ")";
		}
		str += "\noptions=" + options;
		
		return str;
	}

	public boolean isHistory() {
		return sampleMode != 0;
	}

	public boolean isRealTime() {
		return sampleMode == 0 ;
	}

	public int getSampleMode() {
		return sampleMode;
	}

	public int getSampleId() {
		return sampleId;
	}

	/**
	 * Sample time in milliseconds: with raiseTime 1,000,000 and sampleTimeDiff 300 the result is
	 * 700,000.
	 */
	public long getSampleTime() {
		return raiseTime - sampleTimeDiff*1000L;
	}
	
	public int getSampleDiff(){
		return sampleTimeDiff;
	}
	
	/**
	 * Real-time records return the low 7 bits of sampleId, so 0x85 gives 5; history records return
	 * -1.
	 */
	public int getSamplePatch(){
		if( isRealTime()){
			return sampleId  & 0x7F;
		}
		return -1;
	}
	
	/**
	 * Tests bit 7 of sampleId whatever the sampleMode is.
	 */
	public boolean isHistoryFrozen(){
		return (sampleId & 0x80) != 0;
	}
	
	public long getRecordId() {
		return recordId;
	}

	/**
	 * True only when recordId is nonzero and its low 32 bits are all zero.
	 */
	boolean isPersist(){
		return recordId != 0 && (recordId&0xFFFFFFFFL)==0;
	}
	
	public String getCollectionId() {
		return collectionId;
	}

	public long getRaiseTime() {
		return raiseTime;
	}
	
	public String getTagId(){
		return tag.getId();
	}
	
	public NVTag getTag(){
		return tag;
	}
	
	public Integer getGpsLa() {
		return gpsLa;
	}

	public Integer getGpsLo() {
		return gpsLo;
	}
	
	/**
	 * Returns 0 when no voltage option exists, so a missing reading and a zero reading look the
	 * same.
	 */
	public int getVolt(){
		TLV volt = getOption(TLV.TLV_TYPE_VOLT);
		if( volt == null ) return 0;
		return volt.getIntValue(2);
	}

	public List<TLV> getOptions() {
		return options;
	}
	
	public TLV getOption( int type ) {
		for( TLV opt: options ) {
			if( opt.getType() == type )
				return opt;
		}
		return null;
	}
	
	/**
	 * Builds a fresh map on every call: motion data becomes "activity", and BT data becomes
	 * "temperature" in hundredths, so 2534 gives 25.34.
	 */
	@Deprecated
	public HashMap<String,Object> getAttrs() {
		HashMap<String,Object> attrs = new HashMap<String,Object>();
		for( TLV opt: options ) {
			if( opt.getType() == TLV.TLV_TYPE_MOTION )
				attrs.put("activity", opt.getLongValue(4));
			else if( opt.getType() == TLV.TLV_TYPE_BT )
				attrs.put("temperature", opt.getIntValue(2)/100.0);
			else if( opt.getType() == TLV.TLV_TYPE_BT_RAW  ) {
				// A BT_RAW value fills temperature only when no BT value is stored yet, and a
				// later BT entry overwrites it, so BT wins in either order.
				if( !attrs.containsKey("temperature") )
					attrs.put("temperature", opt.getIntValue(2)/100.0);
			}
				
		}
		return attrs;
	}
	
	/**
	 * Rebuilds the whole map on each call; an absent key yields 0.
	 */
	@Deprecated
	public long getAttrLong(String id){
		HashMap<String,Object> attrs = getAttrs();
		
		if( attrs.containsKey(id)){
			return (Long)attrs.get(id);
		}else{
			return 0;
		}
	}
	
	@Deprecated
	public float getAttrFloat(String id){
		HashMap<String,Object> attrs = getAttrs();
		
		if( attrs.containsKey(id)){
			// Reading through Number handles both the Double temperature and the Long activity.
			return ((Number)attrs.get(id)).floatValue();
		}else{
			return 0;
		}	
	}

	/**
	 * Decodes an 0x8C block at offset. Bytes 2-3 hold the time difference, byte 4 the sample id,
	 * bits 4-6 of byte 5 the mode, and bytes 6 and 7 the plain and encrypted lengths. Byte 8 holds
	 * the tag type, with the tag-id length in its low nibble. Returns false, possibly with some
	 * fields already set, when the type byte or a length check fails.
	 */
	boolean parse8C( byte[] params, int offset, int param_len ){
		if( (params[offset]&0xFF) != 0x8C )
			return false;
		if( param_len < offset + 8 )
			return false;
		sampleId = ((params[offset+4]<<4)&0xF00) | (params[offset+4]&0xFF);
		sampleMode = (params[offset+5]>>4) & 0x7;
		// Bit 7 of byte 3 marks the 15-bit count as minutes: bytes 0x05, 0x80 give 5 * 60 = 300
		// seconds, while 0x05, 0x00 give 5.
		if( (params[offset+3]&0x80) != 0 )
			sampleTimeDiff = (((params[offset+3]&0x7F)<<8)|(params[offset+2]&0xFF)) * 60;
		else
			sampleTimeDiff = ((params[offset+3]&0x7F)<<8)|(params[offset+2]&0xFF);
		
		int mic_len = 4;
		if( (params[offset]&0xF0)==0 )
			mic_len = 0;
			
		int plain_len = params[offset+6]&0xFF;
		int crypt_len = params[offset+7]&0xFF;
		int tagid_len = params[offset+8] & 0x0F;
		// The block must hold the 9 header bytes, the tag id, the plain TLVs, the encrypted bytes
		// and the 4-byte MIC, although only the plain part is decoded.
		if( param_len < offset + 8 + 1 + tagid_len + plain_len + crypt_len + mic_len )
			return false;
		final int tagType;
		tagType = params[offset + 8]&0xFF;
		if( tagType == NVTag.NVTAG_POWER ){
			tag = new NVTag(tagType, NVTag.parseTagId_power(params, offset + 8 + 1 ));
		}else if( tagType == NVTag.NVTAG_ISO11784 ){
			tag = new NVTag(tagType, NVTag.parseTagId_iso11784(params, offset + 8 + 1) );
		}else{
			tag = new NVTag(tagType, NVTag.parseTagId_unknown(params[offset+8], params, offset+8+1));
		}
		if( plain_len > 0 )
			parseTagTLVs(params, offset + 8 + 1 + tagid_len, plain_len);
		return true;
	}

	/**
	 * Walks the gateway TLVs that follow the tag block. RSSI, receive time and GPS are written
	 * into the record, and other types are skipped. Returns the number of bytes consumed; tag must
	 * already be set.
	 */
	int parseGwTLVs( byte[] params, int offset, int param_len ){
		int index;
		TLV tlv;
		index = 0;
		if ( params.length < param_len )
			param_len = params.length;
		while ( index < param_len ){
			tlv = TLV.parseTLV(params, offset+ index);
			// parseTLV returns null on a zero type byte or on truncated data, which ends the walk
			// early.
			if( tlv == null )
				break;
			if( tlv.tlvType == TLV.TLV_TYPE_RSSI){
				tag.setRssi(tlv.getIntValue(1));
			}else if( tlv.tlvType == TLV.TLV_TYPE_UTC2020 ){
				raiseTime = Assistant.parseUTC2020(tlv.getBytesValue(),0);
			}else if( tlv.tlvType == TLV.TLV_TYPE_GPS){
				byte[] gps_data = tlv.getBytesValue();
				// The GPS value carries longitude in bytes 0-3 and latitude in bytes 4-7.
				gpsLo = Assistant.toInt(gps_data, 0, 4);
				gpsLa = Assistant.toInt(gps_data, 4, 4);
			}
			index += tlv.getFieldLen();
		}
		return index;
	}

	/**
	 * Same walk as parseGwTLVs, but every TLV is kept in options; returns the bytes consumed.
	 */
	int parseTagTLVs( byte[] params, int offset, int param_len ){
		int index;
		TLV tlv;
		index = 0;
		if ( params.length < param_len )
			param_len = params.length;
		while ( index < param_len ){
			tlv = TLV.parseTLV(params, offset+ index);
			if( tlv == null )
				break;
			options.add(tlv);
			index += tlv.getFieldLen();
		}
		return index;
	}
	  
	/**
	 * 解析一个TV字段
	 * @param data
	 * @param start 字段起始位置
	 * @return 下一个字段的位置，解析失败返回-1
	 */
	int parseTV(byte[] data, int start){
		// Each type implies a fixed value size after its type byte: 1 for RSSI, 4 for motion and
		// types 5 and 6, 3 for voltage, 2 for BT_RAW and 8 for GPS. An unknown type returns -1,
		// which stops the loop in parse.
		if( data.length <= start ) return -1;
		int offset = start + 1;
		
		final int tlv_t = data[start] & 0xFF;
		// 按type分配data数据
		switch(tlv_t){
		case TLV.TLV_TYPE_RSSI:
			offset++;
			if( data.length < offset )
				return -1;
			tag.setRssi(data[start+1]&0xFF);
			break;
		case TLV.TLV_TYPE_MOTION:
		case 5:
		case 6:
			offset += 4;
			if( data.length < offset )
				return -1;
			// TV类型，默认4Byte
			options.add(new TLV( tlv_t, data, start+1, 4 ));
			break;
		case TLV.TLV_TYPE_VOLT:
			// A voltage field is 2 value bytes followed by an RSSI byte. Starting at 24, offset
			// goes 25, 27, 28, and RSSI is read from data[27].
			offset += 2;
			if( data.length < offset )
				return -1;
			options.add(new TLV( TLV.TLV_TYPE_VOLT, data, start+1, 2 ));
			// 之后同样按RSSI处理
			offset++;
			if( data.length < offset )
				return -1;
			tag.setRssi(data[start+3]&0xFF);
			break;
		case TLV.TLV_TYPE_BT_RAW:
			offset += 2;
			if( data.length < offset )
				return -1;
			// Raw BT data is stored under TLV_TYPE_BT, so getAttrs reads it as temperature.
			options.add(new TLV( TLV.TLV_TYPE_BT, data, start+1, 2 ));
			break;
		case TLV.TLV_TYPE_GPS:
			// TV类型，默认8Byte
			offset += 8;
			if( data.length < offset )
				return -1;
			// Longitude comes first, as in the gateway GPS TLV.
			gpsLo = Assistant.toInt32(data, start+1, true);
			gpsLa = Assistant.toInt32(data, start+1+4, true);
			break;
		default:
			return -1;
		}
		return offset;
	}
	
	/**
	 * Requires at least 12 parameter bytes: bytes 4-7 give recordId, and bytes 8-11, reversed,
	 * give the hex collectionId. Byte 0 selects the layout. For any value other than 0 or 1 the
	 * record is returned with only these two fields set and tag null.
	 */
	public static Record parse(FVPacket frame)
	{
		if( frame.getParamLen() < 12 ) return null;
		
		Record record = new Record();
		
		record.recordId = Assistant.toUInt32(frame.m_params, 4, true);
		byte[] colid = Assistant.reverseBytes(frame.m_params, 8, 4);
		record.collectionId = Assistant.toHexString(colid);
		
		// Layout 0 needs 24 bytes: the time at 12, the power tag id at 18, and type-value fields
		// from 24 until the array ends or parseTV returns -1. This layout is always real-time
		// data.
		if( frame.m_params[0] == 0 ) {
			if( frame.getParamLen() < 24 ) return null;
			
			record.raiseTime = Assistant.parseUTC2020(frame.m_params, 12);
			record.tag = new NVTag( NVTag.NVTAG_POWER, NVTag.parseTagId_power(frame.m_params, 18));
			record.sampleId = 0;
			record.sampleMode = 0;

			int offset;
			offset = 24;
			while( offset < frame.m_params.length ) {
				offset = record.parseTV(frame.m_params, offset);
				if( offset < 0 )
					break;
			}
		}else if( frame.m_params[0] == 1 ) {
			// Layout 1: byte 2 gives the length of the 0x8C block at 12, and the rest of the array
			// after that block holds gateway TLVs.
			int param_len = frame.m_params[2]&0xFF;
			if( frame.getParamLen() < 12 + param_len )
				return null;
			if( !record.parse8C(frame.m_params, 12, param_len))
				return null;
			record.parseGwTLVs(frame.m_params, 12+param_len, frame.m_params.length-12-param_len);
		}
		
		return record;
	}
	
	/**
	 * Accepts only packets whose bytes 1-3 are 0xFF 0xFA 0xF1. Byte 0 counts the bytes after
	 * itself, so 0x1F means a 32-byte packet, and at least 14 bytes are needed for the fixed
	 * header.
	 */
	public static Record parseBT(NVEmulator emulate, byte[] packet, int rssi, long now ){
		if( packet.length > 4 && (packet[1]&0xFF)==255 && (packet[2]&0xFF)==0xFA && (packet[3]&0xFF)==0xF1 ) {
			int packet_len = (packet[0]&0xFF)+1;
			if( packet.length < packet_len || packet.length < 14 )
				return null;
			String tag_id = NVTag.parseTagId_power(packet, 4);
			NVTag tag = new NVTag( NVTag.NVTAG_POWER, tag_id );
			tag.setRssi(rssi);
			
			Record record = new Record();
			record.tag = tag;
			record.raiseTime = now;
			record.collectionId = null;
			// The position comes from the emulator, not from the packet.
			Location loc = emulate.getLocation();
			if( loc != null ) {
				// 经纬度保存为 int32*3600000
				record.gpsLo = (int)(loc.getLongitude() * 3600000);
				record.gpsLa = (int)(loc.getLatitude() * 3600000);
			}
			
			// Byte 10 packs the sample mode in its high nibble and the payload kind in its low
			// nibble. Bytes 11-12 use the same minute flag as parse8C, and byte 13 is the sample
			// id.
			record.sampleMode = ((packet[10] >> 4)&0xF);
			int data_type  = packet[10]&0xF;
			if( (packet[12]&0x80) != 0 )
				record.sampleTimeDiff = (((packet[12]&0x7F)<<8)|(packet[11]&0xFF)) * 60;
			else
				record.sampleTimeDiff = ((packet[12]&0x7F)<<8)|(packet[11]&0xFF);
			
			record.sampleId = packet[13] & 0xFF;
			
			int offset = 14;
			
			if( data_type == 0 ) {
				// Kind 0 carries TLVs up to packet_len - 1, so the last counted byte is excluded.
				record.parseTagTLVs(packet, offset, packet_len-offset-1);
			}else if( data_type == 1 ) {
				// Kind 1 carries a fixed 8-byte motion value followed by a 9-byte RUMCHAT value;
				// other kinds add no options.
				if( packet.length < offset + 8 + 9 )
					return null;
				TLV tlv = new TLV( TLV.TLV_TYPE_MOTION, packet, offset, 8 );
				record.options.add(tlv);
				tlv = new TLV( TLV.TLV_TYPE_RUMCHAT, packet, offset+8, 9 );
				record.options.add(tlv);
			}

			return record;
		}else{
			return null;
		}
	}
}

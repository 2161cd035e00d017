/*
 * Reads three unsigned 32-bit values from a packet's parameters; eof is computed as sof plus the
 * third value.
 */
package rid.nvdevice;

public class RecordInfo {
	long original;
	long sof;
	long eof;
	
	public long getOriginal() 
	{
		return original;
	}
	
	public long getSof()
	{
		return sof;
	}
	
	public long getEof()
	{
		return eof;
	}

	
	public static RecordInfo parse(FVPacket pkt) throws Exception
	{
		// Fewer than 12 bytes throws, with the whole packet in hex.
		if( pkt.getParamLen() < 12 )
			throw new Exception("数据解析失败!\r\n" + Assistant.toHexString(pkt.toBytes()) );
		RecordInfo info = new RecordInfo();
		info.original = Assistant.toUInt32(pkt.m_params, 0, true);
		info.sof = Assistant.toUInt32(pkt.m_params, 4, true);
		info.eof = info.sof + Assistant.toUInt32(pkt.m_params, 8, true);
		return info;
	}
}

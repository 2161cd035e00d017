/*
 * ISO 11784 tag read over FDX-B (full duplex).
 */
package rid.ptdevice;

public class FDXB extends ISO11784
{
	/** 以原始数据创建 */
	public static FDXB parseRaw(String strHex)
	{
		FDXB fdxb = new FDXB();
		fdxb.loadRaw(Assistant.hexStringToInts(strHex));
		return fdxb;
	}

	/** 以动物ID创建 */
	public static FDXB parseAID(String strId)
	{
		FDXB fdxb = new FDXB();
		fdxb.loadAID(strId);
		return fdxb;
	}

	/**
	 * Decodes a cyclic 128-bit ISO 11785 frame, read as FDXM.parseFDX reads it (FDXM.readFrame).
	 * The 13 bytes are the AID (8), its CRC16 low byte first (2) and the trailer (3). Returns null
	 * when no header, a control bit or the CRC fails.
	 */
	public static FDXB parseFDX(BitArray oBits)
	{
		int[] oBuff = FDXM.readFrame(oBits);
		if (oBuff == null)
			return null;
		if (Assistant.getCrc16L(oBuff, 0, 8) != oBuff[8] + oBuff[9] * 256)
			return null;

		FDXB fdxb = new FDXB();
		fdxb.setAID(Assistant.toInt64(oBuff, 0, true));
		for (int i = 0; i < 3; i++)
			fdxb.getTrailer()[i] = oBuff[i + 10];
		return fdxb;
	}
}

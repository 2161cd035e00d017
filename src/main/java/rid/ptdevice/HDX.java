/*
 * ISO 11784 tag read over HDX (half duplex).
 */
package rid.ptdevice;

public class HDX extends ISO11784
{
	/** 以原始数据创建 */
	public static HDX parseRaw(String strHex)
	{
		HDX hdx = new HDX();
		hdx.loadRaw(Assistant.hexStringToInts(strHex));
		return hdx;
	}

	/** 以动物ID创建 */
	public static HDX parseAID(String strId)
	{
		HDX hdx = new HDX();
		hdx.loadAID(strId);
		return hdx;
	}
}

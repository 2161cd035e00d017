/*
 * ISO 11784 animal id: a 64-bit AID whose bits 0..37 are the national id and bits 38..47 the
 * country code, plus the three trailer bytes that follow it in a record. The id reads as 3 country
 * digits and 12 national digits, e.g. "982000123456789".
 */
package rid.ptdevice;

public class ISO11784 extends Tag
{
	private long _aid;
	private int[] _trailer = new int[3];

	public void setAID(long aid)
	{
		_aid = aid;
	}

	public int[] getTrailer()
	{
		return _trailer;
	}

	@Override
	public String getId()
	{
		return String.format("%1$03d%2$012d", (_aid >> 38) & 0x3FF, _aid & 0x3FFFFFFFFFL);
	}

	/** Raw data: the AID in 8 bytes, low byte first, then up to 3 trailer bytes. */
	protected void loadRaw(int[] raws)
	{
		setAID(Assistant.toInt64(raws, 0, true));
		for (int i = 0; i < 3 && i + 8 < raws.length; i++)
			_trailer[i] = raws[i + 8];
	}

	/** Characters 0..2 are the country and 3..14 the national id; shorter input throws. */
	protected void loadAID(String strId)
	{
		long country = Long.parseLong(strId.substring(0, 3));
		setAID((country << 38) | Long.parseLong(strId.substring(3, 15)));
	}
}

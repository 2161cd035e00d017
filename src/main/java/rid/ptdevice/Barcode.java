/*
 * A scanned barcode; its id is the barcode text.
 */
package rid.ptdevice;

public class Barcode extends Tag
{
	String _text;

	public Barcode(String text)
	{
		_text = text;
	}

	/** The text sent as hex, one character per byte, e.g. "4142" gives "AB". */
	public static Barcode parseHex(String strHex)
	{
		StringBuilder builder = new StringBuilder();
		for (int b : Assistant.hexStringToInts(strHex))
			builder.append((char) b);
		return new Barcode(builder.toString());
	}

	public String getId()
	{
		return _text;
	}
}

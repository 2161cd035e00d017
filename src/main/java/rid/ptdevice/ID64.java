/*
 * Holds a five-value ID, filled from a hex string, from an int array or by decoding a 64-bit frame
 * in a BitArray whose bits are read circularly, so a frame may start at any position.
 */
package rid.ptdevice;

public class ID64 extends Tag
{
	protected int[] m_ID = new int[5];

	public ID64()
	{

	}

	public ID64(int[] oRaws, int index)
	{
		load(oRaws, index);
	}

	public static Tag parseRaw(String strData)
	{
		int[] bytes = Assistant.hexStringToInts(strData);
		if(bytes.length != 5)
			return null;

		return new ID64(bytes, 0);
	}

	public String getId()
	{
		return Assistant.toHexString(m_ID, 0, 5);
	}

	public void load(int[] bytes, int index)
	{
		for (int i = 0; i < 5; i++)
			m_ID[i] = bytes[index + i];
	}
	
	public int[] getIdBuff() {
		return m_ID;
	}

	public void reverse()
	{
		for (int i = 0; i < 5; i++)
			m_ID[i] = Assistant.reverseByteBits(m_ID[i]);
	}

	public static ID64 parseFDX(BitArray oBits)
	{
		if (oBits.length() < 64)
			return null;

		// Look for the header: a run of zero bits ended by a one
		int match = 10;
		int i;

		// A one bit sets match to 9 and each later zero counts it down, so the loop stops after a
		// one followed by nine zeros; running length+9 steps lets a header that wraps past the end
		// still match.
		for (i = 0; i < oBits.length() + 9; i++) {
			if (oBits.get(i % oBits.length()) != 0)
				match = 9;
			else if (match < 10) {
				match--;

				if (match == 0)
					break;
			}
		}

		if (match != 0)
			return null;

		int[] oIdBuff = new int[5];

		match = i + 1;

		for (i = 0; i < 5; i++) {
			boolean bcc = false;

			int j;

			// Each byte is two groups of four data bits, high nibble first, each followed by an
			// even-parity bit; bits 1,0,1,1 set 0xB0 and, having three ones, need a parity bit of
			// 1.
			for (j = 0; j < 4; j++) {
				if (oBits.get(match % oBits.length()) != 0) {
					oIdBuff[i] |= 1 << 7 - j;
					bcc = !bcc;
				}
				match++;
			}

			if (oBits.get(match % oBits.length()) != 0)
				bcc = !bcc;

			if (bcc)
				return null;

			match++;
			bcc = false;

			for (j = 0; j < 4; j++) {
				if (oBits.get(match % oBits.length()) != 0) {
					oIdBuff[i] |= 1 << 3 - j;
					bcc = !bcc;
				}
				match++;
			}

			if (oBits.get(match % oBits.length()) != 0)
				bcc = !bcc;

			if (bcc)
				return null;

			match++;
		}

		// Column parity check over the decoded nibbles
		for (i = 0; i < 4; i++) {
			boolean bcc = false;

			// Column i XORs bit (j*4+i)%8 of byte (j*4+i)/8 over all ten nibbles, then the
			// matching column bit after the last row.
			for (int j = 0; j < 10; j++) {
				if ((oIdBuff[(j * 4 + i) / 8] & 1 << (j * 4 + i) % 8) != 0)
					bcc = !bcc;
			}

			if (oBits.get((3 - i + match) % oBits.length()) != 0)
				bcc = !bcc;

			if (bcc)
				return null;
		}

		return new ID64(oIdBuff, 0);
	}
}

/*
 * A fixed number of bits, each read as 0 or 1.
 */
package rid.ptdevice;

public class BitArray
{
	private final int[] _bits;

	public BitArray(int length)
	{
		_bits = new int[length];
	}

	public int length()
	{
		return _bits.length;
	}

	public int get(int index)
	{
		return _bits[index];
	}

	public void set(int index, int bit)
	{
		_bits[index] = bit != 0 ? 1 : 0;
	}
}

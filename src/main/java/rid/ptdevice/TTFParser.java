/*
 * Splits a text stream into records that begin with ':' and end with CR or LF, passing each
 * key=value pair to onReceive and any record without '=' to onErrorData.
 */
package rid.ptdevice;

public abstract class TTFParser
{
	int _state;
	String _strBuff;

	public TTFParser()
	{
		this.clear();
	}

	public void clear()
	{
		this._state = 0;
	}

	public void input(String str)
	{
		byte[] arr = str.getBytes();
		input(arr, 0, arr.length);
	}

	public void input(byte[] arr, int offset, int len)
	{
		for (int i = offset; i < offset + len; i++)
		{
			// A colon anywhere, even mid-record, discards the buffer and starts a new record;
			// bytes before the first colon are ignored.
			if (arr[i] == ':')
			{
				this._state = 1;
				this._strBuff = "";
			}
			else if (this._state == 1)
			{
				if (arr[i] == '\r' || arr[i] == '\n')
				{
					String[] arrWord = _strBuff.split("=");
					if (arrWord.length > 1)
						onReceive(arrWord[0], arrWord[1]);
					else
						onErrorData(_strBuff);

					this.clear();
				}
				else
				{
					this._state = 1;
					this._strBuff += (char) arr[i];
				}
			}

		}
	}

	public abstract void onReceive(String key, String value);

	public abstract void onErrorData(String data);
}

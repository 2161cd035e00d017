/*
 * A reader failure carrying the error code of the device or of the link (e.g. 0x202 no byte
 * in time, 0x20b CRC mismatch, 0x300 malformed frame).
 */
package rid.ptdevice;

public class DeviceException extends Exception
{
	private final int _errorCode;

	public DeviceException(int errorCode)
	{
		super(String.format("device error 0x%1$04X", errorCode));
		_errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return _errorCode;
	}
}

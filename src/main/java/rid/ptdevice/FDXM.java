/*
 * Tag holding a three-character country and a numeric national code; getId joins them with the
 * code padded to 12 digits. Tags are built from raw bytes given as hex text or ints, or from an ID
 * string cut at fixed positions. They can also come from a bit stream, where readFrame finds and
 * unpacks a 13-byte frame and parseFDX checks its CRC-16 before parseRaw.
 */
package rid.ptdevice;

/** FDXM 标签  */
public  class FDXM extends Tag
{
	private long _nationalCode;
	private String _country;
	
	public FDXM(){}
	
	public FDXM(String country, String nationalCode) 
	{
	  setCountry(country);
	  setNationalCode(Long.parseLong(nationalCode)); 
	}
	
	public FDXM(String country, long nationalCode) 
	{
	  setCountry(country);
	  setNationalCode(nationalCode); 
	}
	
	public long getNationalCode() { return _nationalCode; }

	  public void setNationalCode(long nationalCode) { _nationalCode = nationalCode; }

	  public String getCountry() { return _country; }

	  public void setCountry(String country) { _country = country; }

	  /** 以原始数据创建 */
	  public static FDXM parseRaw(String strHEX)
	  {
		 int[] ints = Assistant.hexStringToInts(strHEX);
		 return parseRaw(ints);
	  }
	  
	  /** 以原始数据创建 */
	  public static FDXM parseRaw(int[] ints)
	  {
		FDXM fdxm = new FDXM();
	    // Bytes 5 to 7 are the country characters; they are then zeroed in the caller's array, so
	    // toInt64 over the whole array yields only the national code.
	    char[] c = new char[] { (char)ints[5], (char)ints[6], (char)ints[7]}	;
	    fdxm.setCountry(String.valueOf(c));
	    ints[7]=ints[6]=ints[5]=0;
	    fdxm.setNationalCode(Assistant.toInt64(ints, 0, true));
	    return fdxm;
	  } 
	   
	  /** 以动物ID创建 */
	  public static FDXM parseAID(String strId)
	  {
	    // "ABC000123456789" gives country "ABC" and code 123456789; an ID shorter than 15
	    // characters throws.
	    long iNational = Long.parseLong(strId.substring(3 , 15));
	    return new FDXM(strId.substring(0,3), iNational);
	  }
	  
	  @Override
	  public String getId() { return _country + String.format("%1$012d", _nationalCode); }
	  
	  
	  /** 创建FDXM标签 */
	  public static FDXM parseFDX(BitArray oBits)
	  {
	        int[] oBuff = readFrame(oBits);
	        if (oBuff == null)
	        {
	            return null;
	        }
	        
	    	// The CRC covers bytes 0 to 10 and is stored little-endian: byte 11 = 0x34 and byte 12
	    	// = 0x12 give 0x1234.
	    	int crc16 = Assistant.getCrc16L(oBuff, 0, 11);
			int crc16_org = oBuff[11] + oBuff[12] * 256;
			if (crc16!=crc16_org)
			{
				return null;
			}  
	        
           return parseRaw(oBuff);
	  }

	  /**
	   * The 13 bytes of a cyclic FDX frame, or null when no header is found or a control bit is 0.
	   * FDXB.parseFDX reads its frames here too.
	   */
	  static int[] readFrame(BitArray oBits)
	  {
		  final int FDX_HEADBIT_COUNT = 10;
		  int iLen = oBits.length();
	        int k=-1, zerocount = 0;
	        // The scan runs past the end, wrapping by modulo, so a header that straddles the end
	        // of the cyclic bit buffer is still found. The header is exactly ten 0 bits followed
	        // by a 1, and k points just past that 1.
	        for (int i = 0; i < iLen + (FDX_HEADBIT_COUNT - 1); i++)
	        {
	            if (oBits.get(i % iLen) != 0)  
	            {  
	                if (zerocount == FDX_HEADBIT_COUNT)
	                {  
	                    k = i + 1;
	                    break;
	                }
	                zerocount = 0;
	            }
	            else 
	            {  
	            	zerocount++;
	            }	
	        }
	        
	        if (k < 0)
	        {	        	
	            return null;
	        }

	        
	        // Each byte is eight data bits, least significant first, followed by a control bit.
	        int[] oBuff = new int[13];
	        for (int i = 0; i < 13; i++)
	        {
	            for (int j = 0; j < 8; j++)
	            {
	                if (oBits.get(k % iLen) != 0) 
	                	{ oBuff[(i * 8 + j) / 8] |= 1 << ((i * 8 + j) % 8); }
	                k++;
	            }

	            if (oBits.get(k % iLen) == 0) // 不为1，直接返回null
	            	return null; 
	            k++;
	        }
	        return oBuff;
	  }
}

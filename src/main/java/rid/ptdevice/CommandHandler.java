/*
 * Builds one request frame, writes it, then reads and checks the reply. A frame is STB, four 0xff
 * bytes, the escaped packet and ETB; a packet byte equal to STB, ESC or ETB is sent as ESC
 * followed by that byte with bit 7 set. readResponse undoes the escaping, checks length and CRC-8,
 * and passes a ResponsePacket to setResponse, which wakes a thread blocked in waitResponse.
 * Failures leave a code in getErrorCode instead of throwing.
 */
package rid.ptdevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class CommandHandler
{
    static final int STB = 0x1a;
    static final int ESC = 0x1b;
    static final int ETB = 0x17;
    
  public static class ResponsePacket
  {
	    int _errorCode; 
		int[] _params;
		/**
		 * Four bytes after offset are skipped; the error code is big-endian and the parameter
		 * count little-endian. With rsp[pos..pos+3] = 1, 2, 3, 0, the code is 258 and three
		 * parameters follow. A count of zero leaves _params null, and a count past the array's end
		 * throws.
		 */
		public ResponsePacket(int[] rsp,int offset)
		{
			int pos=offset +4;
			_errorCode = rsp[pos]*256+rsp[pos+1];
			int paramsLen = rsp[pos+2] + rsp[pos+3]*256;
			if(paramsLen<0 || paramsLen > rsp.length-(pos+4))
				throw new IllegalArgumentException("invalid params length: " + paramsLen);
			if(paramsLen>0)
			{
				_params = new int[paramsLen];
				for(int i=0;i<paramsLen; i++)
					_params[i]= rsp[pos+4+i];
				
			}
		}
	  public int getParamsLen()
	  {
	    if(_params==null) return 0;
	    return _params.length;
	  }
	  
	  public int getErrorCode() 
	  { 
		return _errorCode; 
	  }
	  
	  public int[] getParams() 
	  { 
		  return _params; 
	  }
  }

  public static class CommandPacket
  {
	    int _cla;   // 子命令类别
	    int _ins;  // 子命令编号
	    int[] _params;  // 参数列表
	    
	    CommandPacket (int cla, int ins, int paramsLen)
	    {
	      _cla = cla;
	      _ins = ins;
	      _params = new int[paramsLen];
	    }
	    
	    public int getCLA() { return _cla; }

	    public int getINS() { return _ins; }

	    public int[] getParams() { return _params; }

	    /** 写入输出流. */
	    public void writeTo(OutputStream outStream) throws IOException
	    {	      
	    	// Eight header bytes, the parameters and one CRC byte.
	    	int[] buff =  new int[_params.length+9];
	    	
	    	  buff[0] = 0x21;
    		  buff[1] = 1;
    		  buff[2] = 0x00;
    		  // Counts CLA, INS, the two length bytes and the parameters: two parameters give 6.
    		  buff[3] = _params.length+4;
    		  
    		  buff[4] = _cla;
    		  buff[5] = _ins;
    		  buff[6] = _params.length & 0xff;
    		  buff[7] = _params.length>>8;
    		  
    		  for(int i=0; i<_params.length; i++)
    			  buff[i+8] = _params[i];
    		  // The CRC covers all preceding bytes before escaping, so the receiver checks it
    		  // after unescaping.
    		  buff[buff.length-1] = Assistant.getCrc8(0xff,buff, 0,buff.length-1);
    		  
    		  for(int i=0; i<buff.length; i++)
    		  {
    			  switch(buff[i])
    			  {
    			    // Escaping example: 0x1a goes out as 0x1b, 0x9a.
    			    case ETB: case STB: case ESC:
    			    	outStream.write(ESC);
    			    	outStream.write(buff[i]|0x80);
    			         break;
    			    default:
    			    	outStream.write(buff[i]);
    			  }
    		  }
	    }
  }
  
  private CommandPacket _cmd;              // 命令包
  private ResponsePacket _rsp;             // 响应包
  /**
   * Created with no permits, so waitResponse blocks until setResponse releases one.
   */
  private Semaphore _rspSem;              // 响应包同步信号量
  private int _timeout;                  // 收包超时时间
  private int _errorCode;              // 错误码
  
  public CommandHandler (CommandPacket cmd)
  {
    _cmd = cmd;
    _timeout = 4000;
    _errorCode=0;
    _rspSem = new Semaphore(0);
  }
  
  
  /** 获取错误码 */
  public int getErrorCode() { return _errorCode; }

  /** 获取超时时间(毫秒). */
  public int getTimeout() { return _timeout; }

  /** 设置超时时间. */
  public void setTimeout(int timeout) { _timeout = timeout; }

  /** 获取响应包. */
  public ResponsePacket getResponse()  { return _rsp; }

  /** 设置响应包. */
  public void setResponse(ResponsePacket rsp) 
  {
    _rsp = rsp;
    _rspSem.release();
  }

  /** 等待响应包. */
  public void waitResponse() throws InterruptedException
  {
    // Returns after a response or after timeout+100 ms. The semaphore is then dropped, so a
    // handler serves a single exchange.
    _rspSem.tryAcquire(_timeout+100, TimeUnit.MILLISECONDS);
    _rspSem = null;
  }

  /** 写入输出流. */
  public void writeTo(OutputStream outStream) throws IOException
  {
	  outStream.write(STB);
	  outStream.write(0xff);
	  outStream.write(0xff);
	  outStream.write(0xff);
	  outStream.write(0xff);
	  _cmd.writeTo(outStream);
	  outStream.write(ETB);  
  } 
  
  /** 从输入流读一个字节，如果超时间没有则抛出异常*/
  public int readByte(InputStream inStream,int timeout) throws Exception
  {
	  int t = 0;
	  // Polls every 10 ms, rounding the timeout up to whole polls: 100 ms gives 10 polls, 4000 ms
	  // gives 400.
	  while( (++t)<=(timeout+9)/10 )
	  {
		  if(inStream.available()>0)
		    return inStream.read();
		  Thread.sleep(10);
	  }
	  throw new DeviceException(0x202);
  }
  
  /** 从输入流读响应包. */
  public void readResponse(InputStream inStream)
  {
	   // Holds the unescaped bytes between STB and ETB, at most 256.
	   int[] buffer = new int[256];
	   int bytesIndex=0;
	   int bytes=0;
	   _rsp=null;
	   try
	   {	      
		   // Only the first byte waits the full timeout; later bytes get 100 ms each.
		   bytes = readByte(inStream, _timeout);
		   if(bytes!=STB)
		   {
			   _errorCode = 0x20a;
			   return;
		   }
		    
		    while(true)
		    {
		    	bytes=readByte(inStream, 100);
		    	// The byte after ESC loses bit 7, so 0x9a becomes 0x1a and is stored as data,
		    	// never taken as ETB.
		    	if(bytes==ESC)
		        { bytes=readByte(inStream, 100) & 0x7f; }
		        else if(bytes == ETB)
		        {	        	
		        	// buffer[7] is the length byte four bytes into the packet; frames too short
		        	// for it fail with 0x300.
		        	if(bytesIndex < 8 || buffer[7] < 0 || buffer[7]+8 > bytesIndex)
		        	{
		        		_errorCode = 0x300;
		        		return;
		        	}
		        	// On a CRC mismatch the error is 0x20b and no response is set.
		        	if(buffer[bytesIndex-1] != Assistant.getCrc8(0xff,buffer, 4,buffer[7]+4 ))
		        	 { _errorCode = 0x20b;} else 
		        	 { ResponsePacket rsp = new ResponsePacket(buffer,4);
		    	       setResponse(rsp); }
		    	    
			        return; 
		        }
		    	if(bytesIndex >= buffer.length)
		    	{
		    		_errorCode = 0x300;
		    		return;
		    	}
		    	buffer[bytesIndex++]=bytes;		    	
		    }
          
	   } 
	   catch(DeviceException err) 
	   { _errorCode = err.getErrorCode(); 
	   } 
	   catch(Exception err) 
	   { _errorCode = 0x300;
	   }
	 }
}

/*
 * Static helpers that strip whitespace from strings and send broadcasts to enable or remap the
 * keypad or to toggle a barcode scanner. The class also holds device path constants and reads a
 * system property through reflection. Each broadcast helper only sends an Intent and returns;
 * nothing in this class waits for a reply.
 */
package realid.rfidlib;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {		
	
	public static String replaceBlank(String str) {
		// A null input returns this empty string instead of throwing.
		String dest = "";
		if (str!=null) {
			// \s* matches every run of whitespace, including tabs and line breaks, so " a\tb\n"
			// becomes "ab".
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");//正则表达式
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}
	private final static String INTENT_EXTRA_COMMAND = "cmd";
	private final static String INTENT_EXTRA_PARAM_1 = "arg1";
	private final static String INTENT_EXTRA_PARAM_2 = "arg2";
	private final static String ACTION_KEYBD_REMAP = "android.intent.extend.KEYBD_REMAP";
	public static void kpd_enableKeybd(Context con,boolean bEnable)
	{
		Intent cmdIntent=new Intent(ACTION_KEYBD_REMAP);   
		cmdIntent.putExtra(INTENT_EXTRA_COMMAND, "enable"); 
		cmdIntent.putExtra(INTENT_EXTRA_PARAM_1, bEnable ? 1:0);   	    
		con.sendBroadcast(cmdIntent);   
	}
	public static void kpd_rebindKeybd(Context con,int origKeyCode, int rebindKeyCode){
		Intent intent = new Intent();
		intent.setAction(ACTION_KEYBD_REMAP);
		intent.putExtra(INTENT_EXTRA_COMMAND, "remap"); 
		intent.putExtra(INTENT_EXTRA_PARAM_1, origKeyCode);
		intent.putExtra(INTENT_EXTRA_PARAM_2, rebindKeyCode);	
		con.sendBroadcast(intent);

	}
	public static void changKeyCodeMapping(Context con,boolean status)
	{
		kpd_enableKeybd(con,status);
		// When enabling, two remaps follow the enable broadcast: 260 to 473, and space to enter.
		// When disabling, only the enable broadcast is sent, carrying 0.
		if (status) {
			kpd_rebindKeybd(con,260, 473);
			kpd_rebindKeybd(con,KeyEvent.KEYCODE_SPACE,KeyEvent.KEYCODE_ENTER);
		}
	}
	public static void switchIScan(Context con,boolean flag)
	{
		String KEY_BARCODE_ENABLESCANNER_ACTION = "android.intent.action.BARCODESCAN";
		Intent it = new Intent(KEY_BARCODE_ENABLESCANNER_ACTION);
		// Delivery is limited to this one package. The extra's key reuses the action string.
		it.setPackage("com.android.auto.iscan");
		it.putExtra(KEY_BARCODE_ENABLESCANNER_ACTION, flag);
		con.sendBroadcast(it);
	}
	public static final String SACNDEV = "/dev/scandev";
	public static final String TTYMT2 = "/dev/ttyMT2";
	public static final String TTYMT0 = "/dev/ttyMT0";
	public static final String TTYS0 = "/dev/ttyS0";
	public static final String TTYS1 = "/dev/ttyS1";
	public static final String IDATA_UHF_M128 = "/sys/devices/virtual/misc/uhf_gpio/uhf_gpio";
	public static final String IDATA_UHF_NEW = "/dev/uhf_dev";
	public static final String IDATA_UHF_BOOST="/sys/bus/platform/drivers/uhf_dev/uhf_gpio7";
	public static final String IDATA_UHF="/dev/idata_uhf";
	public static final String CURRENT_UHF_MODULE = "uhfModule";
	public static String getSystemProp(String prop)
	{
		String value = null;
		try {
			Class<?> cl = Class.forName("android.os.SystemProperties");
			Method md = cl.getMethod("get", String.class);
			// Because the get method is static, the receiver passed to invoke is ignored.
			value = (String)md.invoke(cl, prop);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		// Any exception or missing property yields "" rather than null.
		return value==null?"":value;
	}

}

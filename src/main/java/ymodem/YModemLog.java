/*
 * Writes YModem messages to the Android log at error level, under the tag YMODEM unless another
 * tag is given.
 */
package ymodem;

import android.util.Log;

public class YModemLog {
  public static void logInfo(String msg) {
    logWithTag("YMODEM", msg);
  }
  public static void logMessage(String msg) {
    logWithTag("YMODEM", msg);
  }
  public static void logWithTag(String tag, String msg) {
    Log.e(tag, msg);
  }
}

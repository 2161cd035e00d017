package quadetia;

import android.util.Log;

public class QuadetiaLog {
  public static void logInfo(String msg) {
    logWithTag("QUADETIA", msg);
  }
  public static void logMessage(String msg) {
    logWithTag("QUADETIA", msg);
  }
  public static void logWithTag(String tag, String msg) {
    // Every method logs at error priority. logInfo and logMessage both use the tag "QUADETIA".
    Log.e(tag, msg);
  }
}

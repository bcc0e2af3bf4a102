package mm.sms.purchasesdk.config;

import android.util.Log;

/** Stand-in for the purchase SDK's logger: writes to Android's log. */
public class Logger {

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void log(int level, String tag, String message) {
		Log.println(Log.VERBOSE + level, tag, message);
	}
}

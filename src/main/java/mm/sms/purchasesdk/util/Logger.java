/*
 * Thin wrappers that pass a tag and message to Android's Log at info or error level.
 */
package mm.sms.purchasesdk.util;

import android.util.Log;

public class Logger {

	public static void info(String tag, String message) {
		Log.i(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}
}

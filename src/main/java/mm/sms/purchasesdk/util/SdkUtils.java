/*
 * Static, process-wide store of the app context, app id, channel id and two flags. Until
 * setAppInfo runs, the three getters return null.
 */
package mm.sms.purchasesdk.util;

import android.content.Context;

public class SdkUtils {

	private static Context context;
	private static String appId;
	private static String channelId;
	private static int initFlag;
	private static boolean orderFlag;

	/**
	 * Replaces all three values together, so a null argument clears the value held before.
	 */
	public static void setAppInfo(Context aContext, String anAppId, String aChannelId) {
		context = aContext;
		appId = anAppId;
		channelId = aChannelId;
	}

	public static Context getContext() {
		return context;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getChannelId() {
		return channelId;
	}

	public static void setInitFlag(int flag) {
		initFlag = flag;
	}

	public static void setOrderFlag(boolean flag) {
		orderFlag = flag;
	}
}

/*
 * Process-wide status integer that callers write directly; notifyChanged only logs the current
 * value.
 */
package mm.sms.purchasesdk.state;

import mm.sms.purchasesdk.util.Logger;

public class SdkState {

	public static int status;

	public static void notifyChanged() {
		Logger.info("SdkState", "status = " + status);
	}
}

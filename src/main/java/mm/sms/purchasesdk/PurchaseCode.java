/*
 * Holds one process-wide purchase status code; setting it overwrites the previous value.
 */
package mm.sms.purchasesdk;

public class PurchaseCode {

	private static int statusCode;

	public static int getStatusCode() {
		return statusCode;
	}

	public static void setStatusCode(int code) {
		statusCode = code;
	}
}

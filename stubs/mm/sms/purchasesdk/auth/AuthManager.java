// Stand-in for the purchase SDK's licence check against its server: no server here, so it always refuses.
package mm.sms.purchasesdk.auth;

import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.core.AuthData;

public class AuthManager
{
	public static final int AUTH_REFUSED = 1201;

	public static boolean checkAuth(AuthData authData)
	{
		PurchaseCode.setStatusCode(AUTH_REFUSED);
		return false;
	}
}

// Stand-in for the operator's SMS billing: no order can be paid here, so every order answers unpaid.
package mm.sms.purchasesdk.core;

import android.os.Message;

public class OrderManager
{
	public static final int ORDER_UNPAID = 1401;

	public static void placeOrder(AuthData authData, Message msg)
	{
		msg.arg1 = ORDER_UNPAID;
		msg.sendToTarget();
	}
}

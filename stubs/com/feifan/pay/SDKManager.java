// Stand-in for the pay service. No payment can be made here: it answers unpaid, with no gift,
// unless a test calls grantForTests(true).
package com.feifan.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public class SDKManager
{
	private static SDKManager instance;
	private static boolean granting;
	private boolean online;

	public static SDKManager getInstance(Context context)
	{
		if (instance == null)
			instance = new SDKManager();
		return instance;
	}

	public static void grantForTests(boolean grant)
	{
		granting = grant;
	}

	public void online(Activity activity)
	{
		online = true;
		System.out.println("SDKManager: gone online");
	}

	public void onlinecheck(Context context)
	{
		System.out.println("SDKManager: online check, online=" + online);
	}

	public void buy(Context context, String name, Handler handler, int what, int price, String payCode, String desc, int type)
	{
		handler.obtainMessage(what, "{\"resultCode\":" + (granting ? 0 : 1) + ",\"desc\":\"" + (granting ? "paid " : "unpaid ") + payCode + "\",\"money\":" + price + "}").sendToTarget();
	}

	public void showActive(Context context, Handler handler, int what)
	{
		String giftCode = granting ? "GIFT" + Long.toString(System.nanoTime(), 36) : "";
		handler.obtainMessage(what, "{\"resultCode\":" + (granting ? 0 : 1) + ",\"giftCode\":\"" + giftCode + "\"}").sendToTarget();
	}

	public boolean hasActive()
	{
		return granting;
	}
}

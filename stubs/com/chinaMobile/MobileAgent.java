// Stand-in for the operator's analytics SDK.
package com.chinaMobile;

import android.content.Context;

public class MobileAgent
{
	public static void init(Context context, String appId, String channelId)
	{
		System.out.println("MobileAgent: init appId=" + appId + " channelId=" + channelId);
	}
}

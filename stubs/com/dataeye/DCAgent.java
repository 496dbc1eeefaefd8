// Stand-in for the analytics SDK: keeps the session and prints it at each pause.
package com.dataeye;

import android.content.Context;
import android.os.SystemClock;

public class DCAgent
{
	private static long resumedAt;

	public static void onResume(Context context)
	{
		resumedAt = SystemClock.uptimeMillis();
	}

	public static void onPause(Context context)
	{
		System.out.println("DCAgent: " + context.getClass().getSimpleName() + " paused after "
				+ (SystemClock.uptimeMillis() - resumedAt) + " ms");
	}
}

/*
 * Declares native entry points that deliver purchase and gift results.
 */
package com.torrarex.superCandy;

public class JavaCallCpp
{
	public static native void PayScucess();
	public static native void PayFailed();
	public static native void GetGift(String giftcode);
}

package com.torrarex.superCandy;

public final class BuildConfig
{
	public final static boolean DEBUG = false;
}

/*
 * Robolectric tests that launch EliminateCandy and check its behaviour mainly through what the
 * stub SDKs print to a captured System.out. They also call the activity's static device, storage,
 * exit and event methods. Every test starts with granting off, so purchases fail and gifts are
 * withheld until a test grants. The last test drives TaskThread's handler directly and checks the
 * status and reply codes after init, auth and order.
 */
package com.torrarex.superCandy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.feifan.pay.SDKManager;
import com.umeng.fb.FeedbackAgent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;

import mm.sms.purchasesdk.TaskRequest;
import mm.sms.purchasesdk.TaskThread;
import mm.sms.purchasesdk.state.SdkState;
import mm.sms.purchasesdk.util.SdkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EliminateCandyTest
{
	/**
	 * The buffer is never cleared during a test, so each check sees all output printed so far.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private ActivityController<EliminateCandy> controller;
	private EliminateCandy activity;

	@Before
	public void launch()
	{
		System.setOut(new PrintStream(out, true));
		// SDKManager keeps this flag static, so it is reset here; otherwise a grant made in an
		// earlier test could carry into this one.
		SDKManager.grantForTests(false);
		// setup() runs the activity through resume, so the launch output is already in the buffer.
		controller = Robolectric.buildActivity(EliminateCandy.class).setup();
		activity = controller.get();
	}

	@After
	public void restore()
	{
		System.setOut(stdout);
	}

	private String printedAfter(int event)
	{
		EliminateCandy.sendEvent(event);
		// The event's work runs on the main looper, so nothing is printed until that queue is
		// idled.
		shadowOf(Looper.getMainLooper()).idle();
		return out.toString();
	}

	@Test
	public void launchShowsTheGameViewAndGoesOnline()
	{
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof org.cocos2dx.lib.Cocos2dxGLSurfaceView);
		assertSame(activity, EliminateCandy.getContext());
		assertTrue(out.toString().contains("SDKManager: gone online"));
	}

	@Test
	public void pauseAfterResumeReachesAnalytics()
	{
		controller.pause().resume();
		// The stub DCAgent measures time from the last resume, so advancing the clock by 1500 ms
		// gives exactly that figure.
		ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
		controller.pause();
		assertTrue(out.toString().contains("DCAgent: EliminateCandy paused after 1500 ms"));
	}

	@Test
	public void feedbackAndOnlineCheckEvents()
	{
		printedAfter(0);
		assertEquals(FeedbackAgent.Screen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(printedAfter(2).contains("SDKManager: online check, online=true"));
	}

	@Test
	public void everyPurchaseFailsUnpaidAndSucceedsWhenGranted()
	{
		int[] events = { 10, 11, 12, 13, 14, 20, 21, 30, 32 };
		// The buffer accumulates, so after the event at index i it holds i+1 PayFailed lines. For
		// example, after events 10 and 11 the split gives 3 pieces, and 3 minus 1 is 2.
		for (int i = 0; i < events.length; i++)
			assertEquals(i + 1, printedAfter(events[i]).split("cocos2dcpp: PayFailed").length - 1);
		// Spelled as the test expects it to be printed.
		assertFalse(out.toString().contains("PayScucess"));
		SDKManager.grantForTests(true);
		assertTrue(printedAfter(10).contains("cocos2dcpp: PayScucess"));
	}

	@Test
	public void giftOnlyWhenGranted()
	{
		assertFalse(printedAfter(22).contains("GetGift"));
		assertEquals(0, EliminateCandy.isHasActivity());
		SDKManager.grantForTests(true);
		// (?s) lets the dots match across line breaks. The stub's gift code is GIFT followed by
		// base-36 characters, which \w+ matches.
		assertTrue(printedAfter(22).matches("(?s).*cocos2dcpp: GetGift GIFT\\w+.*"));
		assertEquals(1, EliminateCandy.isHasActivity());
	}

	@Test
	public void deviceValues()
	{
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("8612");
		shadowOf(tm).setSubscriberId("4600");
		ShadowBuild.setModel("MI 2");
		ShadowBuild.setVersionRelease("4.1");
		assertEquals("8612", EliminateCandy.getPhoneIMEI());
		assertEquals("4600", EliminateCandy.getPhoneIMSI());
		assertEquals("MI 2", EliminateCandy.getPhoneModel());
		assertEquals("4.1", EliminateCandy.getSystemRelease());
	}

	@Test
	public void sdCardAndChannel()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(0, EliminateCandy.isSDExist());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(1, EliminateCandy.isSDExist());
		assertEquals(Environment.getExternalStorageDirectory().toString(), EliminateCandy.getSDPath());
		assertEquals("m-appchina", EliminateCandy.getSdkId());
	}

	@Test
	public void secondBackPressWithinTwoSecondsExits()
	{
		// The first call answers 0 and queues a toast. After idling, the toast exists and a second
		// call, made with no clock advance, answers 1.
		assertEquals(0, EliminateCandy.isAppExit());
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ShadowToast.getLatestToast());
		assertEquals(1, EliminateCandy.isAppExit());
	}

	@Test
	public void taskThreadInitsIsRefusedAndOrdersUnpaid()
	{
		List<String> replies = new java.util.ArrayList<>();
		TaskThread thread = new TaskThread("task");
		thread.start();
		// Replies arrive on the main looper and are recorded as what:arg1.
		thread.setReplyHandler(new Handler(Looper.getMainLooper(), msg -> replies.add(msg.what + ":" + msg.arg1)));
		// Must be set before the init message; the test then checks that MobileAgent printed these
		// ids.
		SdkUtils.setAppInfo(activity, "300008", "m-appchina");
		int[] statuses = { 1, 2, 2 };
		for (int what = 0; what < 3; what++)
		{
			thread.getTaskHandler().obtainMessage(what, new TaskRequest()).sendToTarget();
			// The task looper is idled first so its reply is queued before the main looper runs.
			shadowOf(thread.getLooper()).idle();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(statuses[what], SdkState.status);
		}
		// 1201 and 1401 are the stub AuthManager's refusal code and OrderManager's unpaid code;
		// auth and order both reply with what 2.
		assertEquals(List.of("0:1000", "2:1201", "2:1401"), replies);
		assertNotNull(TaskThread.getAuthInfo());
		assertTrue(out.toString().contains("MobileAgent: init appId=300008 channelId=m-appchina"));
		thread.quit();
	}
}

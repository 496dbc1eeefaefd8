/*
 * Hosts the Cocos2d-x game activity and lets Android services be reached through static methods.
 * onCreate stores the activity in STATIC_REF and actInstance and starts the SDK, so the static
 * helpers and both handlers work only after it has run. sendEvent posts an integer code to
 * EventHandler, which opens feedback, shows the exit toast or starts an SDK purchase or gift
 * request. The SDK answers on cmgeBuyHandle as JSON, which becomes event 1001 or 1002 or a direct
 * JavaCallCpp call.
 */
package com.torrarex.superCandy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.dataeye.DCAgent;
import com.feifan.pay.SDKManager;
import com.umeng.fb.FeedbackAgent;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class EliminateCandy extends Cocos2dxActivity
{
	/**
	 * Created in onCreate; every purchase, online-check and active-status path goes through it.
	 */
	private static SDKManager sdkManager;

	static 
	{
		// Runs during class initialization, before any activity exists, so the native methods in
		// JavaCallCpp can bind to the cocos2dcpp library.
		System.loadLibrary("cocos2dcpp");
	}
	private static Activity actInstance;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// sdkManager and STATIC_REF are both read by the handlers and static helpers, so neither
		// is usable before this method runs.
		sdkManager = SDKManager.getInstance(this);
		sdkManager.online(this);
		STATIC_REF = this;
		actInstance = this; 
	}

	public Cocos2dxGLSurfaceView onCreateView()
	{
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB565 color with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		DCAgent.onPause(STATIC_REF);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		DCAgent.onResume(STATIC_REF);
	}
	
	public static Context getContext()
	{
		return STATIC_REF;
	}
	/**
	 * Only queues the code and returns; the work runs later on EventHandler's looper, and unlisted
	 * codes fall to its empty default case.
	 */
	public static void sendEvent(int whatEvent)
	{
		System.out.println("EliminateCandy java sendEvent start" + whatEvent);
		EventHandler.sendEmptyMessage(whatEvent);
		System.out.println("EliminateCandy java sendEvent end" + whatEvent);	
	}

	/**
	 * Time of the last exit prompt; starting at 0 makes the first isAppExit call show the prompt.
	 */
	private static long exitTime = 0;
	public static Context STATIC_REF = null;

	private static String kuguoId = "0";
	private static String kuguoChannelId = "m-appchina";
	/**
	 * Built during class initialization with no looper argument, so it binds to the looper of the
	 * thread that initializes the class. Codes 10 to 32 pass code 113 or 114 to the SDK, which is
	 * how cmgeBuyHandle later tells a purchase reply from a gift reply.
	 */
	public static Handler EventHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// 打开用户反馈界面
			case 0:
			{
				FeedbackAgent agent = new FeedbackAgent(STATIC_REF);
				agent.startFeedbackActivity();
				break;
			}
			case 5:
				Toast.makeText(STATIC_REF, "再按一次退出", Toast.LENGTH_SHORT).show();
				break;
			// 在线检查
			case 2:
				sdkManager.onlinecheck(STATIC_REF);
				break;
			case 10:
				startPay(msg.what);
				sdkManager.buy(STATIC_REF, "购买20钻石", cmgeBuyHandle, 113, 200, "7AF0A1E7", "购买20钻石", 0);
				break;
			case 11:
				startPay(msg.what);
				sdkManager.buy(STATIC_REF, "购买70钻石", cmgeBuyHandle, 113, 600, "2271202C", "购买70钻石", 0);
				break;
			case 12:
				startPay(msg.what);
				sdkManager.buy(STATIC_REF, "购买140钻石", cmgeBuyHandle, 113, 1000, "69F9F6E6", "购买140钻石", 0);
				break;
			case 13:
				sdkManager.buy(STATIC_REF, "购买330钻石", cmgeBuyHandle, 113, 1900, "5E62E11B", "购买330钻石", 0);
				break;
			case 14:
				sdkManager.buy(STATIC_REF, "购买500钻石", cmgeBuyHandle, 113, 3000, "9741664C", "购买500钻石", 0);
				break;
			case 20:
				startPay(msg.what);
				sdkManager.buy(STATIC_REF, "首充礼包", cmgeBuyHandle, 113, 200, "B776FD20", "首充礼包", 0);
				break;
			case 21:
				startPay(msg.what);
				sdkManager.buy(STATIC_REF, "豪华礼包", cmgeBuyHandle, 113, 1900, "ABB79D65", "豪华礼包", 0);
				break;
			case 22:
				sdkManager.showActive(STATIC_REF, cmgeBuyHandle, 114);
				break;
			case 30:
				startPay(msg.what);
				sdkManager.buy(STATIC_REF, "激活关卡", cmgeBuyHandle, 113, 200, "515E14C6", "激活关卡", 0);
				break;
			case 32:
				startPay(msg.what);
				sdkManager.buy(STATIC_REF, "过关礼包", cmgeBuyHandle, 113, 200, "860492CD", "过关礼包", 0);
				break;
			case 1001:
				JavaCallCpp.PayScucess();
				break;
			case 1002:
				JavaCallCpp.PayFailed();
				break;
			default:
				break;
			}
		}
	};
	
	public static void startPay(int payId)
	{
	}

	private static Handler cmgeBuyHandle = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 113:
				// A malformed string or a missing resultCode, desc or money key throws
				// JSONException, which is only printed, so neither 1001 nor 1002 is sent.
				String json = (String) msg.obj;
				System.out.println("json --> " + json);
				try
				{
					JSONObject payResult = new JSONObject(json);
					int resultCode = payResult.getInt("resultCode"); // 返回码：0-表示购买成功，非0-表示购买失败
					String desc = payResult.getString("desc"); // 返回码描述：返回码描述信息
					double money = payResult.getDouble("money"); // 计费金额
					System.out.println("resultCode = " + resultCode);
					System.out.println("desc = " + desc);
					System.out.println("money = " + money);
					// Goes back through EventHandler, so the native callback runs on that
					// handler's looper.
					if (resultCode == 0)
					{
						sendEvent(1001);
					}
					else
					{
						sendEvent(1002);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				break;
			case 114:
				String giftJson = (String) msg.obj;
				System.out.println("json --> " + giftJson);
				try
				{
					JSONObject giftResult = new JSONObject(giftJson);
					int resultCode = giftResult.getInt("resultCode"); // 返回码：0-表示成功
					String giftCode = giftResult.getString("giftCode"); // 礼包码
					System.out.println("resultCode = " + resultCode);
					System.out.println("giftCode = " + giftCode);
					// A nonzero code is dropped, so native code only hears of successful gifts.
					if (resultCode == 0)
					{
						JavaCallCpp.GetGift(giftCode);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};
	
	static String getSdkId()
	{
		// Stays empty if the package lookup throws NameNotFoundException.
		String channelId = "";    
	    try
	    {
	        ApplicationInfo ai = STATIC_REF.getPackageManager().getApplicationInfo(STATIC_REF.getPackageName(), PackageManager.GET_META_DATA);
			channelId = ai.metaData.getString("FEIFAN_CHANNEL_ID");
	    }
	    catch (PackageManager.NameNotFoundException e)
	    {
	    	e.printStackTrace();
	    }
	    return channelId;
	}
	static int isAppExit()
	{
		// More than 2000 ms since the last prompt shows the toast and returns 0, otherwise 1.
		// Example: a call at 10000 ms prompts and stores 10000; one at 11500 ms differs by 1500
		// and returns 1; one at 12500 ms prompts again.
		if ((System.currentTimeMillis() - exitTime) > 2000)
		{
			sendEvent(5);
			exitTime = System.currentTimeMillis();
			return 0;
		}
		else
		{
			return 1;
		}
	}
	static int isSDExist()
	{
		// Only the mounted state counts, so read-only or absent storage gives 0.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);  
        if (sdCardExist)
			return 1;
		return 0;
	}
	static String getSDPath()
	{   
		File sdDir = null;   
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在   
		if (sdCardExist)
		{                                
			sdDir = Environment.getExternalStorageDirectory();//获取跟目錄      
		}
		return sdDir.toString();   	
	}
	// 获取手机的IMEI号
	static String getPhoneIMEI()
	{
		// The subscriber id is only logged; the device id is what is returned.
		TelephonyManager tm = (TelephonyManager) actInstance.getSystemService(Context.TELEPHONY_SERVICE);
		System.out.println("IMSI " + tm.getSubscriberId());
		return tm.getDeviceId();
	}
	// 获取手机的IMSI号
	static String getPhoneIMSI()
	{
		TelephonyManager tm = (TelephonyManager) actInstance.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
	// 获取手机的硬件型号
	static String getPhoneModel()
	{
		return Build.MODEL;
	}
	// 获取系统的版本号
	static String getSystemRelease()
	{
		return Build.VERSION.RELEASE;
	}
	static int isHasActivity()
	{
		// Maps the SDK's boolean to 1 or 0, the int convention also used by isAppExit and
		// isSDExist.
		if (sdkManager.hasActive())
			return 1;
		return 0;
	}
}

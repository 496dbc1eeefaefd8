/*
 * Runs SDK initialization, authorization and ordering on its own looper thread and reports each
 * outcome as a message to replyHandler. setReplyHandler must be called before any of these steps,
 * since all of them obtain their messages from it. The task handler is built lazily on this
 * thread's looper, so the thread must be started first. authInfo is static and shared by every
 * instance: auth creates it on first use and order passes it to OrderManager.
 */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.chinaMobile.MobileAgent;

import mm.sms.purchasesdk.auth.AuthManager;
import mm.sms.purchasesdk.core.AuthData;
import mm.sms.purchasesdk.core.OrderManager;
import mm.sms.purchasesdk.state.SdkState;
import mm.sms.purchasesdk.util.SdkUtils;
import mm.sms.purchasesdk.util.Logger;

public class TaskThread extends HandlerThread {

	Handler replyHandler;
	Handler taskHandler;

	private static AuthData authInfo;

	public static AuthData getAuthInfo() {
		return authInfo;
	}

	public TaskThread(String name) {
		super(name);
	}

	/**
	 * Marks state 1 and replies with what 0 and arg1 1000, carrying the request back.
	 */
	void initSdk(TaskRequest aRequest) {
		Logger.info("TaskThread", "init() called");

		MobileAgent.init(SdkUtils.getContext(), SdkUtils.getAppId(),
				SdkUtils.getChannelId());
		SdkState.status = 1;
		SdkState.notifyChanged();
		SdkUtils.setInitFlag(-1);
		Message msg = replyHandler.obtainMessage();
		msg.what = 0;
		msg.obj = aRequest;
		msg.arg1 = 1000;
		msg.sendToTarget();
	}

	final void postResult(TaskRequest aRequest, int code) {
		Message msg = replyHandler.obtainMessage();
		msg.what = 0;
		msg.arg1 = code;
		msg.obj = aRequest;
		msg.sendToTarget();
	}

	static boolean authPassed;

	public static boolean isAuthPassed() {
		return authPassed;
	}

	/**
	 * Both branches reply with what 2 and the current status code; success first sets that code to
	 * 1202.
	 */
	final void auth(TaskRequest aRequest) {
		Logger.info("TaskThread", " enter auth  ");
		if (authInfo == null)
			authInfo = new AuthData();
		SdkState.status = 2;
		SdkState.notifyChanged();

		boolean r = AuthManager.checkAuth(authInfo);
		if (r == true) {

			PurchaseCode.setStatusCode(1202);
			Message msg = replyHandler.obtainMessage();
			msg.what = 2;
			msg.arg1 = PurchaseCode.getStatusCode();
			msg.obj = aRequest;
			msg.sendToTarget();

		} else {
			Logger.error("TaskThread", "AuthManager checkAuth ret = "+ null
					+ ".code=" + PurchaseCode.getStatusCode());
			Message msg = replyHandler.obtainMessage();
			msg.what = 2;
			msg.arg1 = PurchaseCode.getStatusCode();
			msg.obj = aRequest;
			msg.sendToTarget();
		}
	}

	/**
	 * The reply message is built, with arg1 captured now, but not sent here; it goes to
	 * OrderManager.placeOrder with authInfo, which stays null until auth has run once.
	 */
	final void order(TaskRequest aRequest) {
		Logger.info("TaskThread", " enter order  ");
		SdkUtils.setOrderFlag(false);
		Message msg = replyHandler.obtainMessage();
		msg.what = 2;
		msg.arg1 = PurchaseCode.getStatusCode();
		msg.obj = aRequest;
		OrderManager.placeOrder(authInfo, msg);

	}

	public Handler getTaskHandler() {
		if (taskHandler == null) {
			init();
		}
		return taskHandler;
	}

	public void setReplyHandler(Handler r) {
		replyHandler = r;
	}

	/**
	 * getLooper waits for the started thread's looper, so this needs start() to have been called.
	 */
	public void init() {
		taskHandler = new TaskHandler(this, this.getLooper());
	}

}

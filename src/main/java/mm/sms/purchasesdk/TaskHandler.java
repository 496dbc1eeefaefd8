/*
 * Runs requests on the given looper's thread by message code: 0 runs initSdk, 1 runs auth and 2
 * runs order on the TaskThread, each given msg.obj as a TaskRequest. Any other code is ignored.
 */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TaskHandler extends Handler {

	private final TaskThread thread;

	public TaskHandler(TaskThread thread, Looper looper) {
		super(looper);
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		// The cast runs before the switch, so an obj that is not a TaskRequest throws even for an
		// unknown code.
		TaskRequest request = (TaskRequest) msg.obj;
		switch (msg.what) {
		case 0:
			thread.initSdk(request);
			break;
		case 1:
			thread.auth(request);
			break;
		case 2:
			thread.order(request);
			break;
		default:
			break;
		}
	}
}

/*
 * Empty request object that callers pass to TaskHandler as msg.obj.
 */
package mm.sms.purchasesdk;

public class TaskRequest {
}

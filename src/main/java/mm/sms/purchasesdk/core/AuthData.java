/*
 * Empty type with no fields; instances carry no state.
 */
package mm.sms.purchasesdk.core;

public class AuthData {
}

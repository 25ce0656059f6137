/*
 * Gives access to the singleton ForgotPasswordVerifyRequestSerializer through serializer().
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class ForgotPasswordSerializers {
	public final KSerializer serializer() {
		return ForgotPasswordVerifyRequestSerializer.INSTANCE;
	}
}

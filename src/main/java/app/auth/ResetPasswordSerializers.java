/*
 * Returns the ForgotPasswordInitiateRequestSerializer singleton whenever serializer() is called.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class ResetPasswordSerializers {

	public final KSerializer serializer() {
		ForgotPasswordInitiateRequestSerializer serializer = ForgotPasswordInitiateRequestSerializer.INSTANCE;
		return serializer;
	}
}

package app.auth;

import pipeline.result.ValueSerializer;

/**
 * Returns the serializer instance this companion hands out.
 */
public final class ResetPasswordSerializers {

	public final ValueSerializer serializer() {
		ForgotPasswordInitiateRequestSerializer serializer = ForgotPasswordInitiateRequestSerializer.instance;
		return serializer;
	}
}

package app.auth;

import pipeline.result.ValueSerializer;

/**
 * Returns the serializer instance this companion hands out.
 */
public final class VerifyResponseSerializers {

	public final ValueSerializer serializer() {
		ChangePasswordRequestSerializer serializer = ChangePasswordRequestSerializer.instance;
		return serializer;
	}
}

package app.auth;

import pipeline.result.ValueSerializer;

/**
 * Returns the serializer instance this companion hands out for the success response.
 */
public final class DeviceLoginSerializers {
	public final ValueSerializer serializer() {
		return AuthSuccessResponseSerializer.instance;
	}
}

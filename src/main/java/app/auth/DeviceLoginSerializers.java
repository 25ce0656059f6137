package app.auth;

import kotlinx.serialization.KSerializer;

/**
 * Returns the serializer instance this companion hands out for the success response.
 */
public final class DeviceLoginSerializers {
	public final KSerializer serializer() {
		return AuthSuccessResponseSerializer.INSTANCE;
	}
}

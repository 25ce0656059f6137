package app.auth;

import pipeline.result.ValueSerializer;

/**
 * Returns the serializer instance this companion hands out.
 */
public final class VerifySerializers {

	public final ValueSerializer serializer() {
		MeVpnPeerDtoSerializer serializer = MeVpnPeerDtoSerializer.instance;
		return serializer;
	}
}

/*
 * Provides the MeVpnPeerDtoSerializer singleton through its serializer() method.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class VerifySerializers {

	public final KSerializer serializer() {
		MeVpnPeerDtoSerializer serializer = MeVpnPeerDtoSerializer.INSTANCE;
		return serializer;
	}
}

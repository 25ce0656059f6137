/*
 * Exposes the singleton VerifyDataSerializer through its serializer() method.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class RelationshipSerializers {
	public final KSerializer serializer() {
		return VerifyDataSerializer.INSTANCE;
	}
}

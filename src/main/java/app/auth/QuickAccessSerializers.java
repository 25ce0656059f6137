/*
 * Returns the serializer of VerifyRequest's companion from its only method.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class QuickAccessSerializers {
	public final KSerializer serializer() {
		return VerifyRequest.Companion.serializer();
	}
}

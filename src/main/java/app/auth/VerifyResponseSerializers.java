/*
 * Its serializer() method hands back the singleton ChangePasswordRequestSerializer instance.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class VerifyResponseSerializers {

	public final KSerializer serializer() {
		ChangePasswordRequestSerializer serializer = ChangePasswordRequestSerializer.INSTANCE;
		return serializer;
	}
}

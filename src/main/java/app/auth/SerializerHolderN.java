/*
 * Returns the shared UserDataSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderN {
    public final KSerializer serializer() {
        return UserDataSerializer.INSTANCE;
    }
}

/*
 * Returns the shared RegisterRequestSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderP {
    public final KSerializer serializer() {
        return RegisterRequestSerializer.INSTANCE;
    }
}

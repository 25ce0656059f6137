/*
 * Returns the shared ErrorResponseSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderK {
    public final KSerializer serializer() {
        return ErrorResponseSerializer.INSTANCE;
    }
}

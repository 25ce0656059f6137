/*
 * Returns the shared ErrorDataSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderE {
    public final KSerializer serializer() {
        return ErrorDataSerializer.INSTANCE;
    }
}

/*
 * Returns the shared MeSyncDataSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderL {
    public final KSerializer serializer() {
        return MeSyncDataSerializer.INSTANCE;
    }
}

/*
 * Returns the shared MeSyncResponseSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderO {
    public final KSerializer serializer() {
        return MeSyncResponseSerializer.INSTANCE;
    }
}

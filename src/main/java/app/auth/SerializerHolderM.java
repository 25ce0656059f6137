/*
 * Returns the shared MeSyncV2TombstoneSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderM {
    public final KSerializer serializer() {
        return MeSyncV2TombstoneSerializer.INSTANCE;
    }
}

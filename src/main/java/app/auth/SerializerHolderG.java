/*
 * Returns the shared MeSyncV2ResponseSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderG {
    public final KSerializer serializer() {
        return MeSyncV2ResponseSerializer.INSTANCE;
    }
}

/*
 * Returns the serializer obtained from SyncStatus.Companion on each call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderD {
    public final KSerializer serializer() {
        return SyncStatus.Companion.serializer();
    }
}

package app.auth;

import pipeline.result.KSerializer;

/**
 * Exposes the serializer for sync status.
 */
public final class SerializerHolderD {
    public final KSerializer serializer() {
        return SyncStatusSerializer.INSTANCE;
    }
}

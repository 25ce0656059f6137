package app.auth;

import pipeline.result.KSerializer;

public final class SyncBodyCompanion {
    /**
     * Serializer for this sync body type.
     */
    public final KSerializer serializer() {
        return AccountSyncV2StateSerializer.INSTANCE;
    }
}

package app.auth;

import pipeline.result.KSerializer;

public final class SyncResponseCompanion {
    /**
     * Serializer for the sync response type.
     */
    public final KSerializer serializer() {
        return ChangePhoneAccountRequestSerializer.INSTANCE;
    }
}

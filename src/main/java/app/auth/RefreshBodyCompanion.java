package app.auth;

import pipeline.result.KSerializer;

public final class RefreshBodyCompanion {
    /**
     * Serializer for this request body type.
     */
    public final KSerializer serializer() {
        return ForgotPasswordInitiateResponseSerializer.INSTANCE;
    }
}

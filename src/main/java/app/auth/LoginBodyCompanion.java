package app.auth;

import pipeline.result.KSerializer;

public final class LoginBodyCompanion {
    /**
     * Serializer for this request body type.
     */
    public final KSerializer serializer() {
        return ActivateTrialDataSerializer.INSTANCE;
    }
}

package app.auth;

import pipeline.result.KSerializer;

public final class RegisterBodyCompanion {
    /**
     * Serializer for this request body type.
     */
    public final KSerializer serializer() {
        return MessageResponseSerializer.INSTANCE;
    }
}

package app.auth;

import pipeline.result.KSerializer;

/**
 * Exposes the serializer for user data.
 */
public final class SerializerHolderN {
    public final KSerializer serializer() {
        return UserDataSerializer.INSTANCE;
    }
}

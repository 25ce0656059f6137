package app.auth;

import pipeline.result.KSerializer;

/**
 * Exposes the serializer for the error response.
 */
public final class SerializerHolderK {
    public final KSerializer serializer() {
        return ErrorResponseSerializer.serializer;
    }
}

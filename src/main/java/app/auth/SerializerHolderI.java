package app.auth;

import pipeline.result.KSerializer;

/**
 * Exposes the serializer for the forgot-password verify response.
 */
public final class SerializerHolderI {
    public final KSerializer serializer() {
        return ForgotPasswordVerifyResponseSerializer.instance;
    }
}

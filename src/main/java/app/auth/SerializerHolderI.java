/*
 * Returns the serializer from ForgotPasswordVerifyResponse.Companion on each call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderI {
    public final KSerializer serializer() {
        return ForgotPasswordVerifyResponse.Companion.serializer();
    }
}

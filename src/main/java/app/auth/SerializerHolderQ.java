/*
 * Returns the shared ForgotPasswordInitiateDataSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderQ {
    public final KSerializer serializer() {
        return ForgotPasswordInitiateDataSerializer.INSTANCE;
    }
}

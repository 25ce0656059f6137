/*
 * Returns the VerifySuccessResponseSerializer singleton from an instance method.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class TransferSerializers {
    public final KSerializer serializer() {
        return VerifySuccessResponseSerializer.INSTANCE;
    }
}

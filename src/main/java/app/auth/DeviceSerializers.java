/*
 * Returns the SecurityAnswerPayloadSerializer singleton from an instance method.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class DeviceSerializers {
    public final KSerializer serializer() {
        return SecurityAnswerPayloadSerializer.INSTANCE;
    }
}

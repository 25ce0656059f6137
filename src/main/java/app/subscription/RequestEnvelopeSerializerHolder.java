/*
 * Returns the kotlinx serializer of RequestEnvelope from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class RequestEnvelopeSerializerHolder {
    public final KSerializer serializer() {
        return RequestEnvelope.Companion.serializer();
    }
}

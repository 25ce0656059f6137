/*
 * Returns the kotlinx serializer of ReceiptUploadEnvelope from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class ReceiptUploadEnvelopeSerializerHolder {
    public final KSerializer serializer() {
        return ReceiptUploadEnvelope.Companion.serializer();
    }
}

package app.subscription;

/**
 * Returns the shared ReceiptUploadEnvelopeSerializer instance; each call hands back the same
 * object.
 */
public final class ReceiptUploadEnvelopeSerializerHolder {
    public final f9.a_2 serializer() {
        return ReceiptUploadEnvelopeSerializer.INSTANCE;
    }
}

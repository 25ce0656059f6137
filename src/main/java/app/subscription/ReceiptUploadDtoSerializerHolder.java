package app.subscription;

/**
 * Returns the shared ReceiptUploadDtoSerializer instance; each call hands back the same object.
 */
public final class ReceiptUploadDtoSerializerHolder {
    public final f9.a_2 serializer() {
        return ReceiptUploadDtoSerializer.INSTANCE;
    }
}

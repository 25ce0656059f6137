package app.subscription;

/**
 * Returns the shared ReceiptUploadResponseSerializer instance; each call hands back the same
 * object.
 */
public final class ReceiptUploadResponseSerializerHolder {
    public final f9.a_2 serializer() {
        return ReceiptUploadResponseSerializer.INSTANCE;
    }
}

/*
 * Returns the kotlinx serializer of ReceiptUploadResponse from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class ReceiptUploadResponseSerializerHolder {
    public final KSerializer serializer() {
        return ReceiptUploadResponse.Companion.serializer();
    }
}

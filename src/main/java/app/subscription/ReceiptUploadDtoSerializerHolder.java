/*
 * Returns the kotlinx serializer of ReceiptUploadDto from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class ReceiptUploadDtoSerializerHolder {
    public final KSerializer serializer() {
        return ReceiptUploadDto.Companion.serializer();
    }
}

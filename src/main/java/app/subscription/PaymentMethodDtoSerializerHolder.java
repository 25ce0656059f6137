/*
 * Returns the kotlinx serializer of PaymentMethodDto from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class PaymentMethodDtoSerializerHolder {
    public final KSerializer serializer() {
        return PaymentMethodDto.Companion.serializer();
    }
}

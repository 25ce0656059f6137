package app.subscription;

/**
 * Returns the shared PaymentMethodDtoSerializer instance; each call hands back the same object.
 */
public final class PaymentMethodDtoSerializerHolder {
    public final f9.a_2 serializer() {
        return PaymentMethodDtoSerializer.INSTANCE;
    }
}

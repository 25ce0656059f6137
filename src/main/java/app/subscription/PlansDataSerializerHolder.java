package app.subscription;

/**
 * Returns the shared PlansDataSerializer instance; each call hands back the same object.
 */
public final class PlansDataSerializerHolder {
    public final f9.a_2 serializer() {
        return PlansDataSerializer.INSTANCE;
    }
}

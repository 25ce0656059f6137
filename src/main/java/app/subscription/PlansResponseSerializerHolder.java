package app.subscription;

/**
 * Returns the shared PlansResponseSerializer instance; each call hands back the same object.
 */
public final class PlansResponseSerializerHolder {
    public final f9.a_2 serializer() {
        return PlansResponseSerializer.INSTANCE;
    }
}

package app.subscription;

/**
 * Returns the shared MineResponseSerializer instance; each call hands back the same object.
 */
public final class MineResponseSerializerHolder {
    public final f9.a_2 serializer() {
        return MineResponseSerializer.INSTANCE;
    }
}

package app.subscription;

/**
 * Returns the shared MineEnvelopeSerializer instance; each call hands back the same object.
 */
public final class MineEnvelopeSerializerHolder {
    public final f9.a_2 serializer() {
        return MineEnvelopeSerializer.INSTANCE;
    }
}

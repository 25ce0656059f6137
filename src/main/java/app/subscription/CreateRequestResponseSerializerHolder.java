package app.subscription;

/**
 * Returns the shared CreateRequestResponseSerializer instance; each call hands back the same
 * object.
 */
public final class CreateRequestResponseSerializerHolder {
    public final f9.a_2 serializer() {
        return CreateRequestResponseSerializer.INSTANCE;
    }
}

package app.subscription;

/**
 * Returns the shared ApiErrorResponseSerializer instance; each call hands back the same object.
 */
public final class ApiErrorResponseSerializerHolder {
    public final f9.a_2 serializer() {
        return ApiErrorResponseSerializer.INSTANCE;
    }
}

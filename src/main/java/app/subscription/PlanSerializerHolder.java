package app.subscription;

/**
 * Returns the shared ApiErrorDtoSerializer instance; each call hands back the same object.
 */
public final class PlanSerializerHolder {
    public final f9.a_2 serializer() {
        return ApiErrorDtoSerializer.INSTANCE;
    }
}

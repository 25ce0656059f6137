package app.subscription;

/**
 * Returns the shared PlanDtoSerializer instance; each call hands back the same object.
 */
public final class PlanDtoSerializerHolder {
    public final f9.a_2 serializer() {
        return PlanDtoSerializer.INSTANCE;
    }
}

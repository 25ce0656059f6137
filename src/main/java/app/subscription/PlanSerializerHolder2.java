package app.subscription;

/**
 * Returns the shared SubscriptionRequestDtoSerializer instance; each call hands back the same
 * object.
 */
public final class PlanSerializerHolder2 {
    public final f9.a_2 serializer() {
        return SubscriptionRequestDtoSerializer.INSTANCE;
    }
}

/*
 * Returns the kotlinx serializer of SubscriptionRequestDto from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class PlanSerializerHolder2 {
    public final KSerializer serializer() {
        return SubscriptionRequestDto.Companion.serializer();
    }
}

/*
 * Returns the kotlinx serializer of PlanDto from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class PlanDtoSerializerHolder {
    public final KSerializer serializer() {
        return PlanDto.Companion.serializer();
    }
}

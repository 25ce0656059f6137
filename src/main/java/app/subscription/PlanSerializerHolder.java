/*
 * Returns the kotlinx serializer of ApiErrorDto from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class PlanSerializerHolder {
    public final KSerializer serializer() {
        return ApiErrorDto.Companion.serializer();
    }
}

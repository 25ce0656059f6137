/*
 * Returns the kotlinx serializer of ApiErrorResponse from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class ApiErrorResponseSerializerHolder {
    public final KSerializer serializer() {
        return ApiErrorResponse.Companion.serializer();
    }
}

/*
 * Returns the kotlinx serializer of CreateRequestBody from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class CreateRequestBodySerializerHolder {
    public final KSerializer serializer() {
        return CreateRequestBody.Companion.serializer();
    }
}

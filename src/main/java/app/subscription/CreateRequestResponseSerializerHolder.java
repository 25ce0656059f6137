/*
 * Returns the kotlinx serializer of CreateRequestResponse from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class CreateRequestResponseSerializerHolder {
    public final KSerializer serializer() {
        return CreateRequestResponse.Companion.serializer();
    }
}

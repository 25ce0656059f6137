/*
 * Returns the shared RefreshSuccessResponseSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderJ {
    public final KSerializer serializer() {
        return RefreshSuccessResponseSerializer.INSTANCE;
    }
}

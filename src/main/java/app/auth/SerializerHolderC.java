/*
 * Returns the shared MeRouterDtoSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderC {
    public final KSerializer serializer() {
        return MeRouterDtoSerializer.INSTANCE;
    }
}

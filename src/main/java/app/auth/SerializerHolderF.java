/*
 * Returns the shared MeRouterPushDtoSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderF {
    public final KSerializer serializer() {
        return MeRouterPushDtoSerializer.INSTANCE;
    }
}

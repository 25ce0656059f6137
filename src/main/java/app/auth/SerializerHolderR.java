/*
 * Returns the shared MeVpnDtoSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderR {
    public final KSerializer serializer() {
        return MeVpnDtoSerializer.INSTANCE;
    }
}

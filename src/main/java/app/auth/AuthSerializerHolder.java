/*
 * Returns the shared RefreshRequestSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class AuthSerializerHolder {
    public final KSerializer serializer() {
        return RefreshRequestSerializer.INSTANCE;
    }
}

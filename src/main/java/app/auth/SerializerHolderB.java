/*
 * Returns the shared EntitlementDataSerializer instance on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderB {
    public final KSerializer serializer() {
        return EntitlementDataSerializer.INSTANCE;
    }
}

/*
 * Returns the MeSyncV2OperationSerializer singleton from an instance method.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class PreferenceSerializers {
    public final KSerializer serializer() {
        return MeSyncV2OperationSerializer.INSTANCE;
    }
}

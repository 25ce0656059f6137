/*
 * Returns the ActivateTrialResponseSerializer singleton from an instance method.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SyncStateSerializers {
    public final KSerializer serializer() {
        return ActivateTrialResponseSerializer.INSTANCE;
    }
}

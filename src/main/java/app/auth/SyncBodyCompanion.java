/*
 * Returns the serializer that AccountSyncV2State's companion object provides.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SyncBodyCompanion {
    public final KSerializer serializer() {
        return AccountSyncV2State.Companion.serializer();
    }
}

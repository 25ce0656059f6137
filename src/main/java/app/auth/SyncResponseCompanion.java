/*
 * Returns the ChangePhoneAccountRequestSerializer singleton as this companion's serializer.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SyncResponseCompanion {
    public final KSerializer serializer() {
        return ChangePhoneAccountRequestSerializer.INSTANCE;
    }
}

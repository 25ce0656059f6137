/*
 * Returns the QuickAccessBodySerializer singleton from an instance method.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class BackupSerializers {
    public final KSerializer serializer() {
        return QuickAccessBodySerializer.INSTANCE;
    }
}

/*
 * Returns the MeQuickAccessDto companion's serializer from an instance method.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SyncResponseSerializers {
    public final KSerializer serializer() {
        return MeQuickAccessDto.Companion.serializer();
    }
}

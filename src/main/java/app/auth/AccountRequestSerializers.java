/*
 * Returns the DeviceLoginRequest companion's serializer from an instance method.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class AccountRequestSerializers {
    public final KSerializer serializer() {
        return DeviceLoginRequest.Companion.serializer();
    }
}

/*
 * Returns the serializer from TransferToThisDeviceRequest.Companion on each call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderH {
    public final KSerializer serializer() {
        return TransferToThisDeviceRequest.Companion.serializer();
    }
}

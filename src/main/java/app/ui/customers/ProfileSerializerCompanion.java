/*
 * Returns DeviceCustomerPrefillSerializer.INSTANCE on every call.
 */
package app.ui.customers;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializerCompanion {
    public final KSerializer serializer() {
        return DeviceCustomerPrefillSerializer.INSTANCE;
    }
}

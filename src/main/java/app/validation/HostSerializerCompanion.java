/*
 * Gives access to the single HostSerializer instance as a KSerializer.
 */
package app.validation;

import kotlinx.serialization.KSerializer;

public final class HostSerializerCompanion {
    public final KSerializer serializer() {
        return HostSerializer.INSTANCE;
    }
}

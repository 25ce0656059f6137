/*
 * Returns the StoredOperationRecord serializer taken from its Companion each time.
 */
package app.mikrotik.operation;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {

    public final KSerializer serializer() {
        return StoredOperationRecord.Companion.serializer();
    }
}

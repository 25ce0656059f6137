/*
 * Supplies the kotlinx serializer for AppUpdateEnvelopeDto through its companion.
 */
package app.update;

import kotlinx.serialization.KSerializer;

public final class StatusSerializerHolder {

    public final KSerializer serializer() {
        return AppUpdateEnvelopeDto.Companion.serializer();
    }
}

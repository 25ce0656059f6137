/*
 * Supplies the kotlinx serializer for AppUpdateItemDto through its companion.
 */
package app.update;

import kotlinx.serialization.KSerializer;

public final class ManifestSerializerHolder {

    public final KSerializer serializer() {
        return AppUpdateItemDto.Companion.serializer();
    }
}

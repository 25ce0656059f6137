/*
 * Supplies the kotlinx serializer for AppUpdateResponseDto, the type that manifest responses
 * decode into.
 */
package app.update;

import kotlinx.serialization.KSerializer;

public final class DownloadSerializerHolder {

    public final KSerializer serializer() {
        return AppUpdateResponseDto.Companion.serializer();
    }
}

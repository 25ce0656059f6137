/*
 * Returns the kotlinx serializer of MineResponse from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class MineResponseSerializerHolder {
    public final KSerializer serializer() {
        return MineResponse.Companion.serializer();
    }
}

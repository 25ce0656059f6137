/*
 * Returns the single MineEnvelopeSerializer instance as a KSerializer.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class MineEnvelopeSerializerHolder {
    public final KSerializer serializer() {
        return MineEnvelopeSerializer.INSTANCE;
    }
}

/*
 * Returns the kotlinx serializer of PlansData from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class PlansDataSerializerHolder {
    public final KSerializer serializer() {
        return PlansData.Companion.serializer();
    }
}

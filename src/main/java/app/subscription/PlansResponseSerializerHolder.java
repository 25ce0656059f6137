/*
 * Returns the single PlansResponseSerializer instance as a KSerializer.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class PlansResponseSerializerHolder {
    public final KSerializer serializer() {
        return PlansResponseSerializer.INSTANCE;
    }
}

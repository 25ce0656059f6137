package app.validation;

import pipeline.result.KSerializer;

/**
 * Exposes the single HostSerializer instance for host values.
 */
public final class HostSerializerCompanion {
    public final KSerializer serializer() {
        return HostSerializer.INSTANCE;
    }
}

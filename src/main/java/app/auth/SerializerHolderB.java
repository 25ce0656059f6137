package app.auth;

import pipeline.result.KSerializer;

/**
 * Exposes the serializer for entitlement data.
 */
public final class SerializerHolderB {
    public final KSerializer serializer() {
        return EntitlementDataSerializer.INSTANCE;
    }
}

package app.auth;

import pipeline.result.KSerializer;

public final class RoutersBodyCompanion {
    /**
     * Serializer for the routers body.
     */
    public final KSerializer serializer() {
        return RoutersBodySerializer.INSTANCE;
    }
}

package app.auth;

import pipeline.result.KSerializer;

public final class SerializerHolderP {
    public final KSerializer serializer() {
        return RegisterRequestSerializer.INSTANCE;
    }
}

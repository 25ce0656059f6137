package app.subscription;

import kotlinx.serialization.KSerializer;

public final class CreateRequestBodySerializerHolder {
    public final KSerializer serializer() {
        return CreateRequestBodySerializer.INSTANCE;
    }
}

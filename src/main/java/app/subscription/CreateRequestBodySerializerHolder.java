package app.subscription;

public final class CreateRequestBodySerializerHolder {
    public final f9.a_2 serializer() {
        return CreateRequestBodySerializer.INSTANCE;
    }
}

package app.subscription;

public final class RequestEnvelopeSerializerHolder {
    public final f9.a_2 serializer() {
        return RequestEnvelopeSerializer.INSTANCE;
    }
}

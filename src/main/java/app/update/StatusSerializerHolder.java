package app.update;

/**
 * Returns the serializer used for this holder's type.
 */
public final class StatusSerializerHolder {

    public final f9.a_2 serializer() {
        return AppUpdateDataSerializer.INSTANCE;
    }
}

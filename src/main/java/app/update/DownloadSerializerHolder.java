package app.update;

/**
 * Returns the serializer used for this holder's type.
 */
public final class DownloadSerializerHolder {

    public final f9.a_2 serializer() {
        return AppUpdateResponseDtoSerializer.INSTANCE;
    }
}

package app.update;

/**
 * Returns the serializer used for this holder's type.
 */
public final class ManifestSerializerHolder {

    public final f9.a_2 serializer() {
        return AppUpdateItemDtoSerializer.INSTANCE;
    }
}

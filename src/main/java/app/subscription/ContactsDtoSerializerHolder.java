package app.subscription;

/**
 * Returns the shared ContactsDtoSerializer instance; each call hands back the same object.
 */
public final class ContactsDtoSerializerHolder {
    public final f9.a_2 serializer() {
        return ContactsDtoSerializer.INSTANCE;
    }
}

/*
 * Returns the kotlinx serializer of ContactsDto from its companion object.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class ContactsDtoSerializerHolder {
    public final KSerializer serializer() {
        return ContactsDto.Companion.serializer();
    }
}

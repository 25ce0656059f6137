/*
 * Returns the serializer that MessageResponse's companion object provides.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class RegisterBodyCompanion {
    public final KSerializer serializer() {
        return MessageResponse.Companion.serializer();
    }
}

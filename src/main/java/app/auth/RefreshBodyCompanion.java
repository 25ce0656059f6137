/*
 * Returns the serializer that ForgotPasswordInitiateResponse's companion object provides.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class RefreshBodyCompanion {
    public final KSerializer serializer() {
        return ForgotPasswordInitiateResponse.Companion.serializer();
    }
}

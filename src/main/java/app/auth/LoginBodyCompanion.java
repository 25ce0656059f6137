/*
 * Returns the serializer that ActivateTrialData's companion object provides.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class LoginBodyCompanion {
    public final KSerializer serializer() {
        return ActivateTrialData.Companion.serializer();
    }
}

/*
 * Returns the serializer that RoutersBody's own companion object provides.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class RoutersBodyCompanion {
    public final KSerializer serializer() {
        return RoutersBody.Companion.serializer();
    }
}

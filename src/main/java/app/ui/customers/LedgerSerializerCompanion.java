/*
 * Returns LedgerPrefillSerializer.INSTANCE on every call.
 */
package app.ui.customers;

import kotlinx.serialization.KSerializer;

public final class LedgerSerializerCompanion {
    public final KSerializer serializer() {
        return LedgerPrefillSerializer.INSTANCE;
    }
}

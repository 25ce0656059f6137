/*
 * Returns the serializer held in LedgerPrefillPayload.serializerLazy, which is created on its
 * first access.
 */
package app.ui.customers;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class LedgerPrefillCompanion {
   public final KSerializer serializer() {
      return (KSerializer) ((Lazy) LedgerPrefillPayload.serializerLazy).getValue();
   }
}

/*
 * Returns the serializer held in LedgerEntry.serializerLazy, which is created on its first access.
 */
package app.ui.customers;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class LedgerEntryCompanion {
   public final KSerializer serializer() {
      return (KSerializer) ((Lazy) LedgerEntry.serializerLazy).getValue();
   }
}

/*
 * Supplies the RefreshData serializer, fetched from its Companion on each call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder7 {
   public SerializerHolder7() {
   }

   public final KSerializer serializer() {
      return RefreshData.Companion.serializer();
   }
}

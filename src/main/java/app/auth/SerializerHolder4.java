/*
 * Supplies MeQuickAccessPushDtoSerializer.INSTANCE as the serializer on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder4 {
   public SerializerHolder4() {
   }

   public final KSerializer serializer() {
      return MeQuickAccessPushDtoSerializer.INSTANCE;
   }
}

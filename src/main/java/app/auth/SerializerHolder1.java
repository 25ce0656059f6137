/*
 * Supplies AuthDataSerializer.INSTANCE as the serializer on each serializer() call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder1 {
   public SerializerHolder1() {
   }

   public final KSerializer serializer() {
      return AuthDataSerializer.INSTANCE;
   }
}

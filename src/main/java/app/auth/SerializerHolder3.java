/*
 * Supplies ForgotPasswordVerifyDataSerializer.INSTANCE as the serializer on each serializer()
 * call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder3 {
   public SerializerHolder3() {
   }

   public final KSerializer serializer() {
      return ForgotPasswordVerifyDataSerializer.INSTANCE;
   }
}

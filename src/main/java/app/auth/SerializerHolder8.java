/*
 * Supplies the SecurityQuestionDto serializer, fetched from its Companion on each call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder8 {
   public SerializerHolder8() {
   }

   public final KSerializer serializer() {
      return SecurityQuestionDto.Companion.serializer();
   }
}

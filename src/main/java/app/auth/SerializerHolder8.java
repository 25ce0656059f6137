package app.auth;

/**
 * Gives the serializer used for this payload type.
 */
public final class SerializerHolder8 {
   public SerializerHolder8() {
   }

   public final f9.a_2 serializer() {
      return SecurityQuestionDtoSerializer.INSTANCE;
   }
}

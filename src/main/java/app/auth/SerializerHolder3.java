package app.auth;

/**
 * Gives the serializer used for this payload type.
 */
public final class SerializerHolder3 {
   public SerializerHolder3() {
   }

   public final f9.a_2 serializer() {
      return ForgotPasswordVerifyDataSerializer.INSTANCE;
   }
}

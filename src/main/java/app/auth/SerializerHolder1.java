package app.auth;

/**
 * Gives the serializer used for this payload type.
 */
public final class SerializerHolder1 {
   public SerializerHolder1() {
   }

   public final f9.a_2 serializer() {
      return AuthDataSerializer.INSTANCE;
   }
}

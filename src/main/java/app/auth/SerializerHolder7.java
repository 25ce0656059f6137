package app.auth;

/**
 * Gives the serializer used for this payload type.
 */
public final class SerializerHolder7 {
   public SerializerHolder7() {
   }

   public final f9.a_2 serializer() {
      return RefreshDataSerializer.INSTANCE;
   }
}

package app.auth;

/**
 * Gives the serializer used for this payload type.
 */
public final class SerializerHolder4 {
   public SerializerHolder4() {
   }

   public final f9.a_2 serializer() {
      return MeQuickAccessPushDtoSerializer.INSTANCE;
   }
}

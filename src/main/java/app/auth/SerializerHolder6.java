package app.auth;

/**
 * Gives the serializer used for this payload type.
 */
public final class SerializerHolder6 {
   public SerializerHolder6() {
   }

   public final f9.a_2 serializer() {
      return MeSyncV2PushRequestSerializer.INSTANCE;
   }
}

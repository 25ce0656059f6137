package app.auth;

/**
 * Gives the serializer used for this payload type.
 */
public final class SerializerHolder2 {
   public SerializerHolder2() {
   }

   public final f9.a_2 serializer() {
      return DeviceReleaseRequestSerializer.INSTANCE;
   }
}

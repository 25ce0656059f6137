/*
 * Supplies the DeviceReleaseRequest serializer, fetched from its Companion on each call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder2 {
   public SerializerHolder2() {
   }

   public final KSerializer serializer() {
      return DeviceReleaseRequest.Companion.serializer();
   }
}

/*
 * Supplies the MeSyncV2PushRequest serializer, fetched from its Companion on each call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder6 {
   public SerializerHolder6() {
   }

   public final KSerializer serializer() {
      return MeSyncV2PushRequest.Companion.serializer();
   }
}

/*
 * Supplies the ForgotPasswordResetRequest serializer, fetched from its Companion object on each
 * call.
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class VerifyResponseSerializers2 {
   public VerifyResponseSerializers2() {
   }

   public final KSerializer serializer() {
      return ForgotPasswordResetRequest.Companion.serializer();
   }
}

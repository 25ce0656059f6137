package app.auth;

/**
 * Gives the serializer used for this payload type.
 */
public final class VerifyResponseSerializers2 {
   public VerifyResponseSerializers2() {
   }

   public final f9.a_2 serializer() {
      return ForgotPasswordResetRequestSerializer.INSTANCE;
   }
}

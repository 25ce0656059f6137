/*
 * IllegalStateException that always carries the fixed message CARD_RENEWAL_READBACK_FAILED.
 */
package app.network2;

public final class CardRenewalReadbackFailedException extends IllegalStateException {
   public CardRenewalReadbackFailedException() {
      super("CARD_RENEWAL_READBACK_FAILED");
   }
}

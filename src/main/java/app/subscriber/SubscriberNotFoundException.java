/*
 * An IllegalStateException with a fixed message for a missing subscriber.
 */
package app.subscriber;

public final class SubscriberNotFoundException extends java.lang.IllegalStateException {
   public SubscriberNotFoundException() {
      super("Subscriber not found in current source");
   }
}

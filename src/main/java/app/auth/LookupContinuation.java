/*
 * Holds the suspended state of a RouterSyncCollector.syncRouters call: slots for a collector, an
 * object and an OwnedAccountSession, plus the resume value and label.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookupContinuation extends ContinuationImpl {
   public RouterSyncCollector savedCollector;
   public Object savedObject;
   public OwnedAccountSession savedSession;
   public Object result;
   public int label;
   public final RouterSyncCollector collector;

   public LookupContinuation(RouterSyncCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the sign bit of label, then re-enters syncRouters with null and this object as its
      // continuation.
      this.label |= Integer.MIN_VALUE;
      return this.collector.syncRouters(null, this);
   }
}

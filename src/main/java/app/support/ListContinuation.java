/*
 * Resume point for ChatApiClient.validateSession: when resumed it stores the value in result, sets
 * the top bit of labelBits and re-enters validateSession with itself.
 */
package app.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
   public Object result;
   public int labelBits;
   public final ChatApiClient repository;

   public ListContinuation(ChatApiClient repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.labelBits |= Integer.MIN_VALUE;
      return this.repository.validateSession(this);
   }
}

/*
 * Resume point for ChatApiClient.createThread: when resumed it saves the value in result, sets the
 * top bit of labelBits and calls createThread again with null and itself.
 */
package app.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuationD extends ContinuationImpl {
   public Object result;
   public int labelBits;
   public final ChatApiClient repository;

   public FetchContinuationD(ChatApiClient repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.labelBits |= Integer.MIN_VALUE;
      return this.repository.createThread((String)null, this);
   }
}

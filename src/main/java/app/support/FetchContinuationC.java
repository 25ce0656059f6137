/*
 * Resume point for ChatApiClient.fetchMessages: each resume stores the value in result, ORs
 * Integer.MIN_VALUE into labelBits and re-enters fetchMessages with null strings, null Longs and
 * itself.
 */
package app.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuationC extends ContinuationImpl {
   public Object result;
   public int labelBits;
   public final ChatApiClient repository;

   public FetchContinuationC(ChatApiClient repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.labelBits |= Integer.MIN_VALUE;
      return this.repository.fetchMessages((String)null, (String)null, (Long)null, (Long)null, this);
   }
}

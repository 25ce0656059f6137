/*
 * Resume point for ChatApiClient.fetchThreads: when resumed it stores the value in result, sets
 * the top bit of labelBits and re-enters fetchThreads with a null argument and itself.
 */
package app.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;

public final class FetchContinuationA extends ContinuationImpl {
   public Object result;
   public int labelBits;
   public final ChatApiClient repository;

   public FetchContinuationA(ChatApiClient repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.labelBits |= Integer.MIN_VALUE;
      return this.repository.fetchThreads((String)null, this);
   }
}

/*
 * Resume point for ChatApiClient.postMessage: when resumed it records the value in result, ORs
 * Integer.MIN_VALUE into labelBits and calls postMessage again with five null strings and itself
 * as the continuation.
 */
package app.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;

public final class LoadContinuation extends ContinuationImpl {
   public Object result;
   public int labelBits;
   public final ChatApiClient repository;

   public LoadContinuation(ChatApiClient repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.labelBits |= Integer.MIN_VALUE;
      return this.repository.postMessage((String)null, (String)null, (String)null, (String)null, (String)null, this);
   }
}

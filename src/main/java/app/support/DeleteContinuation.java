/*
 * Resume point for ChatApiClient.uploadImage: when resumed it records the value in result, sets
 * the top bit of labelBits and calls uploadImage again with null arguments and itself as the
 * continuation.
 */
package app.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;

public final class DeleteContinuation extends ContinuationImpl {
   public Object result;
   public int labelBits;
   public final ChatApiClient repository;

   public DeleteContinuation(ChatApiClient repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.labelBits |= Integer.MIN_VALUE;
      return this.repository.uploadImage((String)null, (byte[])null, (String)null, this);
   }
}

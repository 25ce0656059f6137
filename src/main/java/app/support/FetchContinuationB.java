/*
 * Resume point for ChatApiClient.requestData: when resumed it keeps the value in result, sets the
 * top bit of labelBits and calls requestData again with null for all five value arguments and
 * itself.
 */
package app.support;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;

public final class FetchContinuationB extends ContinuationImpl {
   public Object result;
   public int labelBits;
   public final ChatApiClient repository;

   public FetchContinuationB(ChatApiClient repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.labelBits |= Integer.MIN_VALUE;
      return this.repository.requestData((String)null, (Map)null, (String)null, (String)null, (String)null, this);
   }
}

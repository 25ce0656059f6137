/*
 * Resume point for ChatApiClient.downloadFile: when resumed it stores the value, sets the top bit
 * of labelBits and calls downloadFile again with two null strings and itself.
 */
package app.support;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import okhttp3.RequestBody;

public final class UploadContinuation extends ContinuationImpl {
   public boolean retry;
   public Object response;
   public int labelBits;
   public Map map;
   public Object result;
   public final ChatApiClient repository;
   public Serializable source;
   public Object key;
   public RequestBody body;
   public List items;

   public UploadContinuation(ChatApiClient repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      // Unlike the sibling continuations, the resumed value goes into response; result is a
      // separate field that this method does not set.
      this.response = value;
      this.labelBits |= Integer.MIN_VALUE;
      return this.repository.downloadFile((String)null, (String)null, this);
   }
}

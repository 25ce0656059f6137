/*
 * Holds the suspended state of an AccountSyncRepository.updateSyncState call: an object, a
 * Serializable, a string, an AccountSyncV2State, a MutexImpl and a long, plus the resume value and
 * label.
 */
package app.auth;

import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.MutexImpl;

public final class RetryContinuation extends ContinuationImpl {
   public Object savedObject;
   public Serializable savedSerializable;
   public String savedString;
   public AccountSyncV2State savedState;
   public MutexImpl savedLock;
   public long savedLong;
   public Object result;
   public int label;
   public final AccountSyncRepository repository;

   public RetryContinuation(AccountSyncRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Marks label's sign bit, then re-enters updateSyncState with null and 0L arguments and this
      // object as continuation.
      return this.repository.updateSyncState(null, null, 0L, null, this);
   }
}

/*
 * Continuation for DiscoveryRepository.loadDevices that re-enters loadDevices with itself when
 * resumed and wraps a finished value in v7.l_2.
 */
package app.topology2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DiscoveryRepository repository;

   public ResultContinuation(DiscoveryRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object devices = this.repository.loadDevices(null, this);
      // The suspended marker passes through unwrapped so the caller keeps waiting; only a finished
      // value is wrapped.
      if(devices == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return devices;
      }

      return new v7.l_2(devices);
   }
}

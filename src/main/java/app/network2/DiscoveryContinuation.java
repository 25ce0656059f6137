/*
 * Holds the suspended state of DiscoveryUseCase.scan: the use case, an AccessPointDevice, a string
 * and two iterators are kept, so iteration positions persist across suspensions.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.galnemex.mikrotik.data.model.AccessPointDevice;

import java.util.Iterator;

public final class DiscoveryContinuation extends ContinuationImpl {
   public DiscoveryUseCase L$0;
   public AccessPointDevice L$1;
   public String L$2;
   public Iterator L$3;
   public Iterator L$4;
   public Object result;
   public int label;
   public final DiscoveryUseCase this$0;

   public DiscoveryContinuation(DiscoveryUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit marks a resumption, and scan is re-entered with null for both arguments.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.scan(null, null, this);
   }
}

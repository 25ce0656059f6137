/*
 * Carries resume state for DiscoveryUseCase.scanAccessPoints: each resumption stores the delivered
 * value, flags label and calls scanAccessPoints again with this object so it can carry on from its
 * saved fields.
 */
package app.network2;

import com.galnemex.mikrotik.data.model.AccessPointDevice;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import java.util.Map;

public final class AccessPointScanContinuation extends ContinuationImpl {
    public DiscoveryUseCase useCase;
    public AccessPointDevice device;
    public Iterator iterator;
    public Map map;
    public Object response;
    public int label;
    public final DiscoveryUseCase owner;

    public AccessPointScanContinuation(final DiscoveryUseCase owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // OR with Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes 0x80000001
        // while its low bits still read 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.scanAccessPoints(null, false, this);
    }
}

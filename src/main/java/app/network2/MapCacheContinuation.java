/*
 * Carries resume state for UserManager.mapUserProfiles with one Map; invokeSuspend records the
 * resumed value, flags label and calls mapUserProfiles again with null and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Map;

public final class MapCacheContinuation extends ContinuationImpl {
    public Map map;
    public Object response;
    public int label;
    public final UserManager owner;

    public MapCacheContinuation(final UserManager owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // A label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.mapUserProfiles(null, this);
    }
}

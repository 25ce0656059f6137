/*
 * Saved state for a suspended AppUpdateManager.checkForUpdate call: two stored arguments, the
 * resume result and a label. On resume it records the result, sets the top bit of labelBits, and
 * calls checkForUpdate again with a null first argument and itself.
 */
package app.update;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateRepositoryContinuation extends ContinuationImpl {
    public Object firstArg;
    public Object secondArg;
    public Object result;
    public int labelBits;
    public final AppUpdateManager repository;

    public UpdateRepositoryContinuation(AppUpdateManager repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        AppUpdateManager updateManager = this.repository;
        return updateManager.checkForUpdate(null, this);
    }
}

/*
 * Resume frame for VlanManager.updateVlan, saving the manager, four strings, a boxed number, a
 * boxed enabled flag and an index across suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CredentialSaveContinuation extends ContinuationImpl {
    public VlanManager manager;
    public String first;
    public String second;
    public String third;
    public String fourth;
    /**
     * Boxed Integer and Boolean fields can hold null, so an absent number or flag stays distinct
     * from zero or false.
     */
    public Integer number;
    public Boolean enabled;
    public int index;
    public Object result;
    public int label;
    public final VlanManager owner;

    public CredentialSaveContinuation(VlanManager vlanManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = vlanManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateVlan(null, null, 0, null, null, null, null, this);
    }
}

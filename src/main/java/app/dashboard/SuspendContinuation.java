/*
 * Holds the paused state of DashboardViewModel.loadSuspended between resumptions. The L$ fields
 * are slots for locals: a view model, strings, an iterator and two VpnEntry values. label records
 * where execution paused, and result carries the value delivered on resume.
 */
package app.dashboard;

import app.settings2.VpnEntry;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;
import java.util.Iterator;

public final class SuspendContinuation extends ContinuationImpl {
    public DashboardViewModel L$0;
    public String L$1;
    public String L$2;
    public Object L$3;
    public Serializable L$4;
    public Iterator L$5;
    public VpnEntry L$6;
    public VpnEntry L$7;
    public Object result;
    public int label;
    /**
     * The view model whose loadSuspended is re-entered on each resumption.
     */
    public final DashboardViewModel this$0;

    public SuspendContinuation(DashboardViewModel remoteAccessViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = remoteAccessViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Stores the value or failure delivered on resumption so loadSuspended can read it.
        this.result = obj;
        // By the Kotlin coroutine convention, the sign bit on label tells the suspending function
        // it is resuming. It then takes its position and locals from this object instead of its
        // null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadSuspended(null, null, null, this);
    }
}

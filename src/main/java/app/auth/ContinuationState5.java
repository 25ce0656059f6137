/*
 * Holds the suspended state of RouterSyncManager.matchesAccount, namely a saved object, a string,
 * the delivered result and the step label, and re-enters that method when resumed.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState5 extends ContinuationImpl {

	public Object firstObject;
	public String savedString;
	public Object result;
	public int label;
	public final RouterSyncManager owner;

	public ContinuationState5(RouterSyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.matchesAccount(null, this);
	}
}

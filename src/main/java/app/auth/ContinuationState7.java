/*
 * Carries the state of RouterSyncManager.upsertVpnEntries across suspensions, including a saved
 * list, two collections, an iterator, a string and a counter, and re-enters that method on resume.
 */
package app.auth;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState7 extends ContinuationImpl {

	public RouterSyncManager savedManager;
	public List savedList;
	public Collection firstCollection;
	public Collection secondCollection;
	public Iterator iterator;
	public String savedString;
	public int savedInt;
	public Object result;
	public int label;
	public final RouterSyncManager owner;

	public ContinuationState7(RouterSyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		// Passes null for the method's argument and this object as the continuation.
		return this.owner.upsertVpnEntries(null, this);
	}
}

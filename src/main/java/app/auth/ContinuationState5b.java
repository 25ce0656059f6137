/*
 * Keeps the saved locals of RouterSyncManager.syncRouterEntries across suspension points so that
 * its loop can carry on after resuming. These locals include the manager, two lists, an iterator,
 * the current MeRouterDto, strings, objects and two counters.
 */
package app.auth;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState5b extends ContinuationImpl {

	public RouterSyncManager savedManager;
	public List firstList;
	public List secondList;
	public Iterator iterator;
	public MeRouterDto router;
	public String firstString;
	public String secondString;
	public Object firstObject;
	public Object secondObject;
	public Object thirdObject;
	public int firstInt;
	public int secondInt;
	public Object result;
	public int label;
	public final RouterSyncManager owner;

	public ContinuationState5b(RouterSyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting the sign bit marks the label as a resumed call, while the lower bits still hold
		// the step number.
		this.label |= Integer.MIN_VALUE;
		return this.owner.syncRouterEntries(null, null, this);
	}
}

/*
 * Carries the state of RouterSyncManager.upsertRouters between suspensions, such as the iterator,
 * the current MeQuickAccessDto and two VpnEntry values, and re-enters that method on resume.
 */
package app.auth;

import java.util.Iterator;

import app.settings2.VpnEntry;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState6 extends ContinuationImpl {

	public RouterSyncManager savedManager;
	public Object firstObject;
	public Object secondObject;
	public Iterator iterator;
	public MeQuickAccessDto quickAccess;
	public VpnEntry firstEntry;
	public VpnEntry secondEntry;
	public int savedInt;
	public Object result;
	public int label;
	public final RouterSyncManager owner;

	public ContinuationState6(RouterSyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// Stores the value delivered on resume so that the re-entered upsertRouters call can read
		// it from this object.
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.upsertRouters(null, this);
	}
}

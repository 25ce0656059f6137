/*
 * Coroutine body that resolves one host name through HostResolver and picks the lookup by mode: 0
 * calls resolve, 1 calls resolveWithTimeout with 900, and any other value calls resolveAlternate.
 * create copies mode and host into a fresh instance, invoke runs that copy at once, and an
 * exception from a lookup yields an empty string.
 */
package app.network2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ui.accesspoints.CoroutineUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class HostResolveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which lookup invokeSuspend performs.
    public final int mode;
    /**
     * The host name is passed unchanged to whichever HostResolver method mode selects.
     */
    public final String host;

    public HostResolveCoroutine(final int mode, final String host, final Continuation continuation) {
        super(2, continuation);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Any mode other than 0 or 1 becomes 2 in the copy, so mode 7 yields a copy with mode 2,
        // which still takes the alternate lookup.
        switch (this.mode) {
            default: {
                return new HostResolveCoroutine(2, this.host, continuation);
            }
            case 1: {
                return new HostResolveCoroutine(1, this.host, continuation);
            }
            case 0: {
                return new HostResolveCoroutine(0, this.host, continuation);
            }
        }
    }

    @Override
    public final Object invoke(final Object scope, final Object o) {
        // All three branches do the same thing: they build a copy bound to the given continuation
        // and run its body with Unit, and create never reads the scope argument.
        switch (this.mode) {
            default: {
                return ((HostResolveCoroutine)this.create((CoroutineScope)scope, (Continuation)o)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                return ((HostResolveCoroutine)this.create((CoroutineScope)scope, (Continuation)o)).invokeSuspend(Unit.INSTANCE);
            }
            case 0: {
                return ((HostResolveCoroutine)this.create((CoroutineScope)scope, (Continuation)o)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // The result stays the empty string whenever the chosen lookup throws an Exception; an
        // Error is not caught and still propagates.
        String result = "";
        // Each branch finishes without suspending and returns its string directly.
        switch (this.mode) {
            default: {
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(o);
                try {
                    final HostResolverCompanion companion = HostResolver.Companion;
                    result = HostResolver.resolveAlternate(this.host);
                } catch (Exception e) {
                }
                return result;
            }
            case 1: {
                final CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(o);
                try {
                    final HostResolverCompanion companion = HostResolver.Companion;
                    result = HostResolver.resolveWithTimeout(900, this.host);
                } catch (Exception e) {
                }
                return result;
            }
            case 0: {
                final CoroutineSingletons coroutine_SUSPENDED3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(o);
                try {
                    final HostResolverCompanion companion = HostResolver.Companion;
                    result = HostResolver.resolve(this.host);
                } catch (Exception e) {
                }
                return result;
            }
        }
    }
}

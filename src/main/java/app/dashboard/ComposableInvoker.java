/*
 * Holds twelve arguments and two flag masks for a composable call and replays that call when
 * invoked with a Composer. Kind 0 comes from the typed constructor and calls
 * DashboardDialogs.addSingleCardV7Dialog with the DashboardUiState and its callbacks. Kind 1 comes
 * from the ComposableLambdaImpl constructor and passes the held lambda and its arguments to
 * ComposableLambdaImpl.r, together with the incoming changed value. Both kinds share the same
 * Object fields and each branch casts them back. The two constructors store their arguments in
 * different positional orders.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Function2<Composer, Integer, Unit> adapter for Compose lambda slots.
 * [kind] 0: addSingleCardV7Dialog, 1: ComposableLambdaImpl.r.
 */
public final class ComposableInvoker implements Function2 {

    public final int kind;
    /**
     * A DashboardUiState for kind 0 and a ComposableLambdaImpl for kind 1.
     */
    public final Object state;
    public final Object header;
    public final Object content;
    public final Object leading;
    public final Object bottom;
    public final Object action;
    public final Object title;
    public final Object footer;
    public final Object extra;
    public final Object trailing;
    public final Object body;
    public final Object fab;
    /**
     * Kind 0 sets bit 0 and re-encodes this mask with updateChangedFlags; kind 1 passes it to r
     * unchanged.
     */
    public final int flags;
    /**
     * Kind 0 also passes this through updateChangedFlags, unlike ComposableCallback, which hands
     * its defaults mask on as stored.
     */
    public final int defaultFlags;

    public ComposableInvoker(
            DashboardUiState state,
            Function0 header,
            Function0 content,
            Function1 leading,
            Function1 bottom,
            Function1 action,
            Function1 title,
            Function1 footer,
            Function1 extra,
            Function0 trailing,
            Function2 body,
            Function1 fab,
            int flags,
            int defaultFlags
    ) {
        this.kind = 0;
        this.state = state;
        this.header = header;
        this.content = content;
        this.leading = leading;
        this.bottom = bottom;
        this.action = action;
        this.title = title;
        this.footer = footer;
        this.extra = extra;
        this.trailing = trailing;
        this.body = body;
        this.fab = fab;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * r receives the arguments in exactly the order given here. For trailing, fab and body that
     * order differs from the kind 0 constructor, so the two must not be swapped.
     */
    public ComposableInvoker(
            ComposableLambdaImpl state,
            Object header,
            Object content,
            Object trailing,
            Object leading,
            Object bottom,
            Object action,
            Object title,
            Object footer,
            Object extra,
            Object fab,
            Object body,
            int flags,
            int defaultFlags
    ) {
        this.kind = 1;
        this.state = state;
        this.header = header;
        this.content = content;
        this.trailing = trailing;
        this.leading = leading;
        this.bottom = bottom;
        this.action = action;
        this.title = title;
        this.footer = footer;
        this.extra = extra;
        this.fab = fab;
        this.body = body;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Only kind 1 uses this value, as the last argument to r.
        int int2 = (Integer) changedObj;
        switch (kind) {
            case 0: {
                DashboardDialogs.addSingleCardV7Dialog(
                        (DashboardUiState) state,
                        (Function0) header,
                        (Function0) content,
                        (Function1) leading,
                        (Function1) bottom,
                        (Function1) action,
                        (Function1) title,
                        (Function1) footer,
                        (Function1) extra,
                        (Function0) trailing,
                        (Function2) body,
                        (Function1) fab,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1),
                        RecomposeScopeImplKt.updateChangedFlags(defaultFlags)
                );
                break;
            }
            default: {
                // Returns whatever r returns instead of Unit, so the caller gets the lambda's own
                // result.
                return ComposableLambdaImpl.r(
                        (ComposableLambdaImpl) state,
                        header,
                        content,
                        trailing,
                        leading,
                        bottom,
                        action,
                        title,
                        footer,
                        extra,
                        fab,
                        body,
                        flags,
                        defaultFlags,
                        composer,
                        int2
                );
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Restart callback holding a receiver, six further arguments and a changed mask, so a composable
 * call can be replayed with the Composer passed to invoke. Kind 0 replays a ComposableLambdaImpl.
 * Kinds 1, 2 and 3 replay the router list item, the advanced user filter sheet and the canvas
 * editor, and any other kind replays the queue item. Each slot is cast to the target's parameter
 * type, so the constructor arguments must be ordered to match the chosen kind.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.cardgenerator.CanvasEditorKt;

import com.galnemex.mikrotik.data.model.CardTemplate;

import app.ui.common.ColumnSpec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import app.login.LoginScreenKt;
import app.login.UiState;

import app.network2.SimpleQueue;

import app.ui.queue.QueueComposablesKt;

import app.settings2.SavedRouter;

import app.ui.usermanager.UserFilter;
import app.ui.usermanager.UserManagerScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class f_2 implements Function2 {

    /**
     * arg1 to arg6 follow lambda in parameter order, and their types differ per kind; for example,
     * arg1 is a UiState for kind 1 but a String for kinds 2 and 3.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    /**
     * The second invoke argument is never read, so the flags passed on come only from this stored
     * mask.
     */
    public final int changed;
    public final int kind;
    public final Object lambda;

    public f_2(final Object o, final Object o2, final Object o3, final Object o4, final Object o5, final Object o6, final Object o7, final int changed, final int kind) {
        this.kind = kind;
        this.lambda = o;
        this.arg1 = o2;
        this.arg2 = o3;
        this.arg3 = o4;
        this.arg4 = o5;
        this.arg5 = o6;
        this.arg6 = o7;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Every kind forces recomposition with changed | 0x1; kind 0 re-invokes the composable
        // lambda.
        switch (this.kind) {
            case 0:
                // Only this branch applies 0x1 after updateChangedFlags instead of before it.
                return ((ComposableLambdaImpl) this.lambda).invoke(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 0x1);
            case 1:
                LoginScreenKt.routerListItem((SavedRouter) this.lambda, (UiState) this.arg1, (ColumnSpec) this.arg2, (Function0) this.arg3, (Function0) this.arg4, (Function0) this.arg5, (Function1) this.arg6, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                // The named composables yield no value, so Unit.INSTANCE is returned as the
                // Function2 result.
                return Unit.INSTANCE;
            case 2:
                // arg2 must be an ArrayList here, not just any List, or the cast fails.
                UserManagerScreenKt.AdvancedFilterSheet((UserFilter) this.lambda, (String) this.arg1, (ArrayList) this.arg2, (Function1) this.arg3, (Function1) this.arg4, (Function0) this.arg5, (Function0) this.arg6, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            case 3:
                // arg3 is cast to the three-argument Function3, unlike the other callback slots.
                CanvasEditorKt.CanvasEditor((CardTemplate) this.lambda, (String) this.arg1, (Function1) this.arg2, (Function3) this.arg3, (Function0) this.arg4, (Function0) this.arg5, (Modifier) this.arg6, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            default:
                // All six callbacks in this branch are cast to the no-argument Function0.
                QueueComposablesKt.QueueItem((SimpleQueue) this.lambda, (Function0) this.arg1, (Function0) this.arg2, (Function0) this.arg3, (Function0) this.arg4, (Function0) this.arg5, (Function0) this.arg6, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
        }
    }
}

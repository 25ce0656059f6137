package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.cardgenerator.CanvasEditorKt;

import com.galnemex.mikrotik.data.model.CardTemplate;

import app.ui.common.ColumnSpec;

import j8.a_2;
import j8.c_2;
import j8.e_2;

import java.util.ArrayList;

import app.login.LoginScreenKt;
import login.UiState;

import app.network2.SimpleQueue;

import app.ui.queue.QueueComposablesKt;

import app.settings2.SavedRouter;

import usermanager.UserFilter;
import app.ui.usermanager.UserManagerScreenKt;

import v7.y;

/**
 * Same restart holder as d_2, for targets taking seven arguments plus Composer and flags.
 */
public final class f_2 implements e_2 {

    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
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
        // Only kind 0 passes the incoming int unchanged; every screen-level kind forces
        // recomposition with changed | 0x1.
        switch (this.kind) {
            case 0:
                return ComposableLambdaImpl.c((ComposableLambdaImpl) this.lambda, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.changed, (Composer) o, (int) o2);
            case 1:
                // lambda holds the first parameter, not always a lambda; the casts here define
                // what each slot must carry for this kind.
                LoginScreenKt.routerListItem((SavedRouter) this.lambda, (UiState) this.arg1, (ColumnSpec) this.arg2, (a_2) this.arg3, (a_2) this.arg4, (a_2) this.arg5, (c_2) this.arg6, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return y.a;
            case 2:
                // arg2 must be an ArrayList specifically, not any List, or the cast throws on
                // restart.
                UserManagerScreenKt.AdvancedFilterSheet((UserFilter) this.lambda, (String) this.arg1, (ArrayList) this.arg2, (c_2) this.arg3, (c_2) this.arg4, (a_2) this.arg5, (a_2) this.arg6, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return y.a;
            case 3:
                // arg3 is cast to the three-argument j8.f_2, unlike the other callback slots.
                CanvasEditorKt.CanvasEditor((CardTemplate) this.lambda, (String) this.arg1, (c_2) this.arg2, (j8.f_2) this.arg3, (a_2) this.arg4, (a_2) this.arg5, (Modifier) this.arg6, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return y.a;
            // Any kind above 3 lands here, so new kinds must be inserted before default.
            default:
                QueueComposablesKt.QueueItem((SimpleQueue) this.lambda, (a_2) this.arg1, (a_2) this.arg2, (a_2) this.arg3, (a_2) this.arg4, (a_2) this.arg5, (a_2) this.arg6, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return y.a;
        }
    }
}

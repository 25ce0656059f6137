/*
 * Re-invokes one of two composables with a captured callback, an int mode and saved flags: kind 0
 * calls ToolbarControls.toolbarContent, and any other kind calls
 * AccessPointComposables.EmptyFilterResultView.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.accesspoints.AccessPointComposables;

public final class ProfileForm implements Function2 {
    public final int kind;
    /**
     * Passed unchanged as the third argument to whichever composable kind selects.
     */
    public final int mode;
    public final Function0 content;
    public final int flags;

    /**
     * Fields are assigned by name, so the argument order mode, content, flags, kind differs from
     * the field order.
     */
    public ProfileForm(int mode, Function0 content, int flags, int kind) {
        this.kind = kind;
        this.mode = mode;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // The incoming change flags are unboxed and ignored; the captured flags, with the lowest
        // bit set and passed through updateChangedFlags, go to the target instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ToolbarControls.toolbarContent(content, composer, mode, updateChangedFlags);
                return Unit.INSTANCE;
            }

            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AccessPointComposables.EmptyFilterResultView(content, composer, mode, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Holds the arguments of one UpdateDialog call so the Compose runtime can run that call again when
 * its scope recomposes. invoke takes the composer and passes the captured state, three callbacks
 * and flags to AppUpdateDialogKt.UpdateDialog.
 */
package app.update2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;


import kotlin.Unit;

/**
 * Restart lambda that re-invokes the update dialog composable with the captured arguments.
 */
public final class UpdateDialogContent implements Function2 {

    /**
     * Picks a branch in invoke, but both branches make the same call, so every value behaves the
     * same.
     */
    public final int kind;

    public final AppUpdateUiState state;
    public final Function0 slot1;
    public final Function0 slot2;
    public final Function0 slot3;
    /**
     * Changed-flags from the original call, used again on each restart in place of the value the
     * runtime passes in.
     */
    public final int flags;

    public UpdateDialogContent(AppUpdateUiState state, Function0 slot1, Function0 slot2, Function0 slot3, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerIn, Object changedIn) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerIn;
                ((Integer) changedIn).intValue();
                // The incoming changed argument is unboxed but not used. The value 1 is ORed into
                // the captured flags before updateChangedFlags adjusts them.
                int effectiveChanged = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                AppUpdateDialogKt.UpdateDialog(this.state, this.slot1, this.slot2, this.slot3, composer, effectiveChanged);
                break;
            }
            default: {
                Composer composer = (Composer) composerIn;
                ((Integer) changedIn).intValue();
                int effectiveChanged = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                AppUpdateDialogKt.UpdateDialog(this.state, this.slot1, this.slot2, this.slot3, composer, effectiveChanged);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}

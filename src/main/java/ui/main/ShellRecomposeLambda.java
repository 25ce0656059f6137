/*
 * Re-runs PremiumWorkspaceShell with a captured NavController, title, content lambda and change
 * flags, as a Function2 of (Composer, flags) that returns Unit.
 */
package ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;
import kotlin.jvm.functions.Function3;

public final class ShellRecomposeLambda implements Function2 {
    public final Function3 $content;
    /**
     * The flags from the original call; each invoke sets bit 0 and passes the result through
     * updateChangedFlags, so a stored 4 is sent on as updateChangedFlags(5).
     */
    public final int $dirty;
    public final NavController $navController;
    public final String $title;
    public final int id;

    public ShellRecomposeLambda(NavController navController, String title, Function3 content, int dirty, int id) {
        this.id = id;
        this.$navController = navController;
        this.$title = title;
        this.$content = content;
        this.$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is ignored, and both branches make the identical call, so id has no effect.
        Composer composer = (Composer) composerArg;
        switch (this.id) {
            case 0:
                PremiumWorkspaceShellKt.PremiumWorkspaceShell(this.$navController, this.$title, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$dirty | 1));
                break;
            default:
                PremiumWorkspaceShellKt.PremiumWorkspaceShell(this.$navController, this.$title, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$dirty | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

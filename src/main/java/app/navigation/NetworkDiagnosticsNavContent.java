/*
 * Supplies two navigation destinations as composable blocks that take an animated-content scope, a
 * back-stack entry, a Composer and a change mask. Case 0 wraps content in PremiumWorkspaceShell
 * with "access_points", and every other case uses "network_tree". In both, the inner content is a
 * remembered NavPaddingLambda built with the same case number, the nav controller and the
 * ApDiscoveryViewModel. Neither case checks for skipping, so the shell is composed on every call.
 */
package app.navigation;

import ui.accesspoints.ApDiscoveryViewModel;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function4;

import ui.main.PremiumWorkspaceShellKt;
import androidx.navigation.NavController;

public final class NetworkDiagnosticsNavContent implements Function4 {
    /**
     * 0 selects "access_points" with NavPaddingLambda case 0, and any other value selects
     * "network_tree" with case 1.
     */
    public final int caseIndex;
    public final NavController navState;

    public NetworkDiagnosticsNavContent(int caseIndex, NavController navState, ApDiscoveryViewModel stateHolder) {
        this.caseIndex = caseIndex;
        this.navState = navState;
        this.stateHolder = stateHolder;
    }

    public final ApDiscoveryViewModel stateHolder;

    @Override
    public final Object invoke(Object composer, Object changed, Object key, Object item) {
        switch (this.caseIndex) {
            case 0 -> {
                // The first two arguments are the scope and the back-stack entry, despite their
                // parameter names. The third is the Composer and the fourth is the change mask.
                AnimatedContentScope $this$composable = (AnimatedContentScope) composer;
                NavBackStackEntry it = (NavBackStackEntry) changed;
                Composer $composer = (Composer) key;
                // A null scope or entry throws here before anything is composed.
                Intrinsics.checkNotNullParameter($this$composable, "$this$composable");
                Intrinsics.checkNotNullParameter(it, "it");
                int $changed = ((Number) item).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1147399560, $changed, -1, "com.galnemex.mikrotik.ui.networkDiagnosticsNavGraph.<anonymous> (AppNavGraph.kt:327)");
                }
                // The same nav controller goes to both the shell and the inner lambda, so
                // navigation from either side acts on one back stack.
                PremiumWorkspaceShellKt.PremiumWorkspaceShell(this.navState, "access_points", (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(475665158, true, new NavPaddingLambda(0, this.navState, this.stateHolder), $composer, 54), $composer, 432);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    // The early return gives the same result as the line after the if; it only
                    // ends the branch once the trace is closed.
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            default -> {
                AnimatedContentScope $this$composable = (AnimatedContentScope) composer;
                NavBackStackEntry it = (NavBackStackEntry) changed;
                Composer $composer = (Composer) key;
                Intrinsics.checkNotNullParameter($this$composable, "$this$composable");
                Intrinsics.checkNotNullParameter(it, "it");
                int $changed = ((Number) item).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(732072743, $changed, -1, "com.galnemex.mikrotik.ui.networkDiagnosticsNavGraph.<anonymous> (AppNavGraph.kt:346)");
                }
                // Uses its own lambda key, so the two destinations remember separate inner blocks.
                PremiumWorkspaceShellKt.PremiumWorkspaceShell(this.navState, "network_tree", (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(60338341, true, new NavPaddingLambda(1, this.navState, this.stateHolder), $composer, 54), $composer, 432);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
        }
    }
}

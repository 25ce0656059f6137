/*
 * Supplies the content of two navigation destinations through one Function4 that receives an
 * AnimatedContentScope, the NavBackStackEntry, the Composer and a changed-flags number. The
 * screenId fixed at construction picks the branch. 0 wraps AppInfoNavContent of kind 0 in the
 * workspace shell named "about". Every other value wraps kind 1 in the "account_security" shell.
 * Both branches give the same NavController and application to the shell and to the content, and
 * they null-check the back stack entry but never read it.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;

import com.galnemex.mikrotik.GalnemexApplication;

import androidx.navigation.NavBackStackEntry;

import ui.main.PremiumWorkspaceShellKt;

import kotlin.Unit;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function4;

public final class AppInfoNavLambda implements Function4 {
    public final int screenId;
    public final NavController navController;
    public final GalnemexApplication application;

    /**
     * Parameters arrive in the order screenId, application, navController, which is not the field
     * order, so positional calls must follow this signature.
     */
    public AppInfoNavLambda(int screenId, GalnemexApplication application, NavController navController) {
        this.screenId = screenId;
        this.navController = navController;
        this.application = application;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Only 0 is tested, so any other value, negative ones included, reaches default. Adding a
        // destination means adding a case before default.
        switch (this.screenId) {
            case 0:
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry it = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                // These checks throw at once if the caller passes a null scope or entry, before
                // any composition or tracing starts.
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(it, "it");
                int changed = ((Number) obj4).intValue();
                // traceEventStart runs only while a trace is in progress. The traceEventEnd below
                // is guarded by the same test, so start and end stay paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-166014438, changed, -1, "com.galnemex.mikrotik.ui.appInfoNavGraph.<anonymous> (AppNavGraph.kt:1285)");
                }
                // rememberComposableLambda keeps one ComposableLambda wrapper in the composition
                // under its key. Each recomposition updates that wrapper with the newly built
                // AppInfoNavContent instead of replacing the wrapper.
                PremiumWorkspaceShellKt.PremiumWorkspaceShell(this.navController, "about", (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1034462244, true, new AppInfoNavContent(0, this.application, this.navController), composer, 54), composer, 432);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            default:
                AnimatedContentScope composable2 = (AnimatedContentScope) obj;
                NavBackStackEntry it2 = (NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                Intrinsics.checkNotNullParameter(composable2, "$this$composable");
                Intrinsics.checkNotNullParameter(it2, "it");
                int changed2 = ((Number) obj4).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(782475291, changed2, -1, "com.galnemex.mikrotik.ui.appInfoNavGraph.<anonymous> (AppNavGraph.kt:1298)");
                }
                // Same steps as case 0, using the "account_security" shell and content kind 1.
                PremiumWorkspaceShellKt.PremiumWorkspaceShell(this.navController, "account_security", (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-85972515, true, new AppInfoNavContent(1, this.application, this.navController), composer2, 54), composer2, 432);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

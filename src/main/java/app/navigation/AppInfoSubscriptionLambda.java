/*
 * Builds the two subscription destinations through one Function4 that receives the animated scope,
 * back stack entry, Composer and changed flags. With screenId 0 it calls SubscriptionScreen
 * directly, outside the workspace shell, and passes it the NavController, the application's
 * RouterStore and the shared AppViewModelFactory. Any other screenId draws
 * SubscriptionRouteContent inside the "subscription" shell. The back stack entry is null-checked
 * in both branches and otherwise unused.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;

import com.galnemex.mikrotik.GalnemexApplication;

import app.settings2.RouterStore;

import app.subscription2.SubscriptionScreenKt;

import androidx.navigation.NavBackStackEntry;

import ui.main.PremiumWorkspaceShellKt;

import kotlin.Unit;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function4;

public final class AppInfoSubscriptionLambda implements Function4 {
    public final int screenId;
    public final NavController navController;
    public final GalnemexApplication application;
    public final AppViewModelFactory viewModel;

    /**
     * screenId is the last argument here, while AppInfoNavLambda takes it first.
     */
    public AppInfoSubscriptionLambda(NavController navController, GalnemexApplication application, AppViewModelFactory viewModel, int screenId) {
        this.screenId = screenId;
        this.navController = navController;
        this.application = application;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.screenId) {
            case 0:
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry it = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(it, "it");
                int changed = ((Number) obj4).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1730965020, changed, -1, "com.galnemex.mikrotik.ui.appInfoNavGraph.<anonymous> (AppNavGraph.kt:1311)");
                }
                // The RouterStore is looked up through the application container on every
                // invocation, so each composition of this branch fetches it again rather than
                // holding it in a field.
                RouterStore routerStore = this.application.getContainer().getRouterStore();
                // No ComposableLambda is remembered on this path. The screen is composed in place
                // with explicit null and false for its fourth and fifth arguments.
                SubscriptionScreenKt.SubscriptionScreen(this.navController, routerStore, this.viewModel, null, false, composer, 576, 24);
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
                    ComposerKt.traceEventStart(-1615512547, changed2, -1, "com.galnemex.mikrotik.ui.appInfoNavGraph.<anonymous> (AppNavGraph.kt:1318)");
                }
                NavController navController = this.navController;
                // SubscriptionRouteContent gets the same controller, application and factory that
                // case 0 passes to SubscriptionScreen, but here it is drawn inside the shell as a
                // remembered lambda.
                PremiumWorkspaceShellKt.PremiumWorkspaceShell(navController, "subscription", (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1811006943, true, new SubscriptionRouteContent(navController, this.application, this.viewModel), composer2, 54), composer2, 432);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

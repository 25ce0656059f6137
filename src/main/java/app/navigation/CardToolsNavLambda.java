/*
 * Provides the PDF archive and PDF viewer destinations through one Function4. The index given at
 * construction picks the destination: 0 builds the archive and any other value builds the viewer.
 * Each branch reads its route arguments from the NavBackStackEntry bundle and builds a remembered
 * content lambda from them and the NavController. It then passes that lambda to
 * GalnemexAppKt.RestrictedUsageTypeRoute together with the route name and the stored
 * RouterUsageType. The usage type reaches only RestrictedUsageTypeRoute, never the content itself.
 */
package app.navigation;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;

import app.dashboard.ScreenLambda;
import ui.main.PremiumWorkspaceShellKt;

import com.galnemex.mikrotik.data.model.RouterUsageType;

import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class CardToolsNavLambda implements Function4 {
    public final int index;
    public final RouterUsageType usageType;
    public final NavController navController;

    /**
     * The int index comes last, after the usage type and controller, which differs from the field
     * order.
     */
    public CardToolsNavLambda(RouterUsageType usageType, NavController navController, int i) {
        this.index = i;
        this.usageType = usageType;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.index) {
            case 0:
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
                int changed = ((Number) obj4).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(436834066, changed, -1, "com.galnemex.mikrotik.ui.cardToolsNavGraph.<anonymous> (AppNavGraph.kt:884)");
                }
                // When the entry has no argument bundle, "type" is treated as absent and remember
                // stays null, which is then passed on unchanged to ScreenLambda.
                BaseBundle arguments = backStackEntry.getArguments();
                String remember = arguments != null ? arguments.getString("type") : null;
                NavController modifier = this.navController;
                // The archive in the workspace shell: ScreenLambda kind 19 draws PdfArchiveScreen for this type.
                ComposableLambda composable2 = ComposableLambdaKt.rememberComposableLambda(1227863275, true, (Function2<Composer, Integer, Unit>) (shellComposer, shellChanged) -> {
                    PremiumWorkspaceShellKt.PremiumWorkspaceShell(modifier, "pdf_archive", new ScreenLambda(19, modifier, remember), shellComposer, 0);
                    return Unit.INSTANCE;
                }, composer, 54);
                // RestrictedUsageTypeRoute receives the content only as a Function2, so whether
                // and when it is composed is left to that call. The route name matches the shell
                // name "pdf_archive".
                GalnemexAppKt.RestrictedUsageTypeRoute("pdf_archive", this.usageType, modifier, (Function2) composable2, composer, 3078);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            default:
                AnimatedContentScope composable3 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry2 = (NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                Intrinsics.checkNotNullParameter(composable3, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry2, "backStackEntry");
                int changed2 = ((Number) obj4).intValue();
                NavBackStackEntry entryState = backStackEntry2;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1497372333, changed2, -1, "com.galnemex.mikrotik.ui.cardToolsNavGraph.<anonymous> (AppNavGraph.kt:910)");
                }
                BaseBundle arguments2 = entryState.getArguments();
                String remember2 = arguments2 != null ? arguments2.getString("uri") : null;
                // A missing uri becomes the empty string, so PdfViewerRouteContent never gets a
                // null uri, while a missing name stays null. For example, an entry whose bundle
                // holds only name "report" yields uri "" and name "report".
                if (remember2 == null) {
                    remember2 = "";
                }
                BaseBundle arguments3 = entryState.getArguments();
                String remember3 = arguments3 != null ? arguments3.getString("name") : null;
                NavController modifier2 = this.navController;
                // Unlike case 0, the content here is a named PdfViewerRouteContent built from the
                // controller, uri and name rather than an inline lambda.
                ComposableLambda composable4 = ComposableLambdaKt.rememberComposableLambda(-706343124, true, new PdfViewerRouteContent(modifier2, remember2, remember3), composer2, 54);
                // Same wrapper call and flags as the archive branch, with route "pdf_viewer".
                GalnemexAppKt.RestrictedUsageTypeRoute("pdf_viewer", this.usageType, modifier2, (Function2) composable4, composer2, 3078);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

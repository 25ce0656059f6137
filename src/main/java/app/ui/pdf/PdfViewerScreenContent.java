/*
 * Builds the PDF viewer's top area in two layers of the same class. The default variant draws a
 * Surface with a 4 dp shadow. That surface's content is a new PdfViewerScreenContent with variant
 * 0 carrying identical fields, which lays out the adaptive top app bar. The title shows the file
 * title together with the loading flag and progress state. The navigation icon uses showAppBar and
 * the NavController, and the overflow actions get the context, file path, title and zoomOverride
 * state.
 */
package app.ui.pdf;

import android.content.Context;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.SurfaceKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import app.ui.common.AdaptiveAppTopBarKt;
import app.ui.files.ComposeMenuLambda;
import app.ui.notifications.IconButtonContent;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.TopAppBarDefaultsKt;

public final class PdfViewerScreenContent implements Function2 {
    // 0: top app bar content, otherwise: the surface that hosts it
    public final int variant;
    public final String title;
    public final MutableState loading;
    public final State progress;
    public final boolean showAppBar;
    public final NavController navController;
    public final Context context;
    public final String filePath;
    public final MutableState zoomOverride;

    public PdfViewerScreenContent(String title, MutableState loading, State progress, boolean showAppBar, NavController navController, Context context, String filePath, MutableState zoomOverride, int variant) {
        this.variant = variant;
        this.title = title;
        this.loading = loading;
        this.progress = progress;
        this.showAppBar = showAppBar;
        this.navController = navController;
        this.context = context;
        this.filePath = filePath;
        this.zoomOverride = zoomOverride;
    }

    @Override
    public Object invoke(Object composer, Object change) {
        Composer $composer = (Composer) composer;
        int $change = ((Number) change).intValue();
        switch (this.variant) {
            case 0:
                // When the low two change bits equal 2 and the composer is skipping, the whole bar
                // is skipped. Otherwise the three slot lambdas are remembered and the bar is
                // emitted.
                if ((($change & 3) == 2) && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-239738891, $change, -1, "com.galnemex.mikrotik.ui.pdf.PdfViewerScreen.<anonymous>.<anonymous> (PdfViewerScreen.kt:188)");
                    }

                    // The title block is produced from the title, loading state and progress, then
                    // wrapped by rememberComposableLambda under its own key.
                    ComposableLambda titleLambda = ComposableLambdaKt.rememberComposableLambda(1020183607, true, PdfViewerTitleKt.PdfViewerTitle(this.title, this.loading, this.progress), $composer, 54);

                    NavController navController = this.navController;
                    boolean showAppBar = this.showAppBar;
                    // The navigation icon block is an IconButtonContent with variant 3 over
                    // showAppBar and navController.
                    ComposableLambda navIcon = ComposableLambdaKt.rememberComposableLambda(1372840121, true, new IconButtonContent(showAppBar, navController, 3), $composer, 54);

                    MutableState zoomOverride = this.zoomOverride;
                    Context context = this.context;
                    String filePath = this.filePath;
                    // The overflow menu block is a ComposeMenuLambda with variant 16. It is the
                    // only slot given the context, file path and zoomOverride state.
                    ComposableLambda overflowLambda = ComposableLambdaKt.rememberComposableLambda(-1393769310, true, new ComposeMenuLambda(context, filePath, this.title, zoomOverride, 16), $composer, 54);

                    // The second and fifth slots are left null. The bar's container color is the
                    // theme surface color, and the other four colors stay at their defaults.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar(
                        (Function2) titleLambda,
                        null,
                        (Function2) navIcon,
                        (Function3) overflowLambda,
                        null,
                        TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable)), 0L, 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 15, 30),
                        $composer,
                        3462,
                        82
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                // The surface layer follows the same skip rule. When it does run, its content
                // lambda is rebuilt from the current field values.
                if ((($change & 3) == 2) && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-667612582, $change, -1, "com.galnemex.mikrotik.ui.pdf.PdfViewerScreen.<anonymous> (PdfViewerScreen.kt:187)");
                    }

                    // This is the surface's shadowElevation in dp. Every other Surface parameter
                    // is left at its default.
                    float shadowElevation = 4f;
                    // The nested instance repeats every field of this one with variant 0, so the
                    // surface content draws the app bar branch above.
                    SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0F, shadowElevation, null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-239738891, true,
                            new PdfViewerScreenContent(this.title, this.loading, this.progress, this.showAppBar, this.navController, this.context, this.filePath, this.zoomOverride, 0), $composer, 54),
                        $composer, 12779520, 95);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

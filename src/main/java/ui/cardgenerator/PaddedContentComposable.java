/*
 * Callable that renders one of two screens with the same captured navigation controller, view
 * model, content padding and enabled flag: branch 0 draws the advanced template editor, and any
 * other branch value draws the template gallery. The second argument is read as an Integer but not
 * used; the captured change flags drive the call instead.
 */
package ui.cardgenerator;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavController;

public final class PaddedContentComposable implements Function2 {
    /**
     * Selects the screen and is fixed at construction, so 0 gives the advanced editor and 1 or any
     * other value gives the gallery.
     */
    public final int branch;
    public final NavController navController;
    public final TemplateEditorViewModel viewModel;
    public final PaddingValues contentPadding;
    public final boolean enabled;
    public final int changed;

    public PaddedContentComposable(NavController navController, TemplateEditorViewModel viewModel,
            PaddingValues contentPadding, boolean enabled, int changed, int branch) {
        this.branch = branch;
        this.navController = navController;
        this.viewModel = viewModel;
        this.contentPadding = contentPadding;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (branch) {
            case 0 -> {
                Composer $composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                // Both branches handle the flags the same way: bit 1 is set and the result
                // normalised before the screen call.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AdvancedTemplateEditorScreenKt.advancedTemplateEditorScreen(navController, viewModel, contentPadding, enabled, $composer2, changed);
                return Unit.INSTANCE;
            }
            default -> {
                Composer $composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TemplateGalleryScreenKt.TemplateGalleryScreen(navController, viewModel, contentPadding, enabled, $composer2, changed);
                return Unit.INSTANCE;
            }
        }
    }
}

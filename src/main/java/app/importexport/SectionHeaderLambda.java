/*
 * Restartable Compose body that redraws one ActionCard from ten captured values: icon, brush,
 * three texts, trailing icon, enabled and selected flags, click callback and changed flags. Each
 * call ignores the composer's changed argument and passes the stored flags through
 * updateChangedFlags, so the card is redrawn with the inputs it was first composed with.
 */
package app.importexport;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SectionHeaderLambda implements Function2 {
    public final ImageVector icon;
    public final Brush tint;
    public final String label;
    public final String subtitle;
    public final String hint;
    public final ImageVector trailingIcon;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final int changedFlags;

    public SectionHeaderLambda(ImageVector icon, Brush tint, String label, String subtitle, String hint, ImageVector trailingIcon,
                               boolean enabled, boolean selected, Function0 onClick, int changedFlags) {
        this.icon = icon;
        this.tint = tint;
        this.label = label;
        this.subtitle = subtitle;
        this.hint = hint;
        this.trailingIcon = trailingIcon;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 makes Compose run the card instead of skipping it; e.g. stored flags 0 become 1.
        int totalChanged = changedFlags | 1;
        ImportExportComponentsKt.ActionCard(icon, tint, label, subtitle, hint, trailingIcon, enabled, selected, onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(totalChanged));
        return Unit.INSTANCE;
    }
}

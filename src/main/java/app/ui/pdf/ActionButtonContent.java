/*
 * Adapts the PdfArchiveScreenKt.HeroHeader composable into a Function2 that Compose can call again
 * with only a Composer. Everything HeroHeader needs except the Composer is captured in the
 * constructor.
 */
package app.ui.pdf;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {
    public final int title;
    public final Integer icon;
    public final String subtitle;
    public final boolean isPrimary;
    public final Function0 enabled;
    public final Function0 onClick;
    public final Function0 accentColor;
    public final Function0 subtitleColor;
    public final int backgroundColor;

    public ActionButtonContent(int title, Integer icon, String subtitle, boolean isPrimary, Function0 enabled, Function0 onClick, Function0 accentColor, Function0 subtitleColor, int backgroundColor) {
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.isPrimary = isPrimary;
        this.enabled = enabled;
        this.onClick = onClick;
        this.accentColor = accentColor;
        this.subtitleColor = subtitleColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The second invoke argument is never read. The change mask comes from backgroundColor
        // with bit 1 forced on, passed through updateChangedFlags. For example, 6 becomes 7 before
        // that update.
        int eventStartBitmap2 = RecomposeScopeImplKt.updateChangedFlags(this.backgroundColor | 1);
        PdfArchiveScreenKt.HeroHeader(this.title, this.icon, this.subtitle, this.isPrimary, this.enabled, this.onClick, this.accentColor, this.subtitleColor, composer, eventStartBitmap2);
        return Unit.INSTANCE;
    }
}

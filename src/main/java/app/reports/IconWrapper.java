/*
 * Recomposition restart shared by two composables that take the same title, icon and content
 * parameters. The variant, passed last to the constructor, picks whether the stored arguments go
 * to SectionCard or to SecurityCard.
 */
package app.reports;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import ui.accountsecurity.AccountSecurityScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recomposition restart for SectionCard (variant 0) or SecurityCard (variant 1).
public final class IconWrapper implements Function2 {
    public final int variant;
    public final String title;
    public final ImageVector icon;
    public final Function3 content;
    public final int changed;

    /**
     * Mind the int order: i is the changed mask and i2 is the variant, so swapping them at a call
     * site would pick the wrong card.
     */
    public IconWrapper(String str, ImageVector imageVector, Function3 function3, int i, int i2) {
        this.variant = i2;
        this.title = str;
        this.icon = imageVector;
        this.content = function3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Both branches force recomposition by ORing the lowest bit into the saved mask.
                UsageReportsScreenKt.SectionCard(this.title, this.icon, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                AccountSecurityScreenKt.SecurityCard(this.title, this.icon, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

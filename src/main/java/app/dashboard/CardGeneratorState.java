/*
 * Stores the arguments of one of three composables and calls it again when invoked with a Composer
 * and an Integer. Variant 0 draws DashboardDialogs.diagSection, variant 1 draws
 * UserManagerComponents.InfoRowWithEmoji, and every other value draws
 * NotificationSettingsScreenKt.bannerCard. Each call ORs bit 0 into the stored mask and passes it
 * through updateChangedFlags.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.notificationsettings.NotificationSettingsScreenKt;
import app.ui.usermanager2.UserManagerComponents;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CardGeneratorState implements Function2 {

    // Selects which composable invoke() calls.
    public final int variant;

    public final String title;

    /**
     * An ImageVector for variant 0 and the default branch, and a String for variant 1; invoke
     * casts it according to variant.
     */
    public final Object first;

    public final Object second;

    public final long longArg;

    public final int changed;

    /**
     * Always sets variant 1. The parameter order differs from the call: i is the change mask, j is
     * the long, and the three strings become title, first and second.
     */
    public CardGeneratorState(int i, long j, String str, String str2, String str3) {
        this.variant = 1;
        this.title = str;
        this.first = str2;
        this.second = str3;
        this.longArg = j;
        this.changed = i;
    }

    /**
     * i2 picks the variant. 0 expects second to be a Function3 section content, and any value other
     * than 0 or 1 expects a Function0 click action. Passing the wrong type fails with a
     * ClassCastException in invoke().
     */
    public CardGeneratorState(ImageVector imageVector, String str, long j, Function content, int i, int i2) {
        this.variant = i2;
        this.first = imageVector;
        this.title = str;
        this.longArg = j;
        this.second = content;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                DashboardDialogs.diagSection((ImageVector) this.first, this.title, this.longArg, (Function3) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The strings are passed as title, first, second, which is the constructor's str,
                // str2, str3 order.
                UserManagerComponents.InfoRowWithEmoji(this.title, (String) this.first, (String) this.second, this.longArg, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                NotificationSettingsScreenKt.bannerCard((ImageVector) this.first, this.title, this.longArg, (Function0) this.second, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

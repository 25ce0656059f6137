/*
 * Keeps every argument of one searchAwareSettingsCard call so Compose can restart it. Invoke
 * passes the six values and the content lambda back in the order they were captured, together with
 * the composer it receives and change flags with bit 0 set to force the call to run.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for SettingsScreensKt.searchAwareSettingsCard.
public final class IconTextRowWrapper implements Function2 {
    public final String title;
    public final String subtitle;
    public final ImageVector icon;
    /**
     * Held as a raw long and forwarded unchanged as the fourth argument.
     */
    public final long tint;
    public final String label;
    public final String helperText;
    public final Function2 content;

    public IconTextRowWrapper(String str, String str2, ImageVector imageVector, long j, String str3, String str4, Function2 composableFunction2, int i) {
        this.title = str;
        this.subtitle = str2;
        this.icon = imageVector;
        this.tint = j;
        this.label = str3;
        this.helperText = str4;
        this.content = composableFunction2;
        this.changedFlags = i;
    }

    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer arg0 = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming int is discarded; only the stored flags, forced, reach the card.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SettingsScreensKt.searchAwareSettingsCard(title, subtitle, icon, tint, label, helperText, content, arg0, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Records the full argument list of a settingsCard call so Compose can re-run it: invoke forwards
 * the modifier, flag, vector, long, two strings and content lambda with the composer it is given.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for SettingsScreensKt.settingsCard; changedMask is the defaults mask, passed on as is.
public final class ModifiedComposableWrapper implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final ImageVector label;
    public final long tint;
    public final String title;
    public final String subtitle;
    public final Function2 content;

    public ModifiedComposableWrapper(Modifier modifier, boolean z, ImageVector imageVector, long j, String str, String str2, Function2 function2, int i, int i2) {
        this.modifier = modifier;
        this.enabled = z;
        this.label = imageVector;
        this.tint = j;
        this.title = str;
        this.subtitle = str2;
        this.content = function2;
        this.changedFlags = i;
        this.changedMask = i2;
    }

    public final int changedFlags;
    /**
     * Unlike changedFlags this is not adjusted, because the set of parameters that fell back to
     * defaults on the first call must stay the same on every restart.
     */
    public final int changedMask;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only changedFlags gets bit 0 set, forcing the restarted card to run.
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SettingsScreensKt.settingsCard(this.modifier, this.enabled, this.label, this.tint, this.title, this.subtitle, this.content, $composer, $$changed, this.changedMask);
        return Unit.INSTANCE;
    }
}

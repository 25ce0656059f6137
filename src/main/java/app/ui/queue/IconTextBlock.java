/*
 * Captures the arguments of one call to ByteFormat.iconTextBlock so the call can be replayed later
 * with a Composer. Invoke unpacks the stored title, subtitle, label, tint, icon, modifier and
 * spacing and passes them through unchanged, together with adjusted change flags.
 */
package app.ui.queue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconTextBlock implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final float spacing;
    public final String subtitle;
    public final String title;
    public final long tint;
    public final ImageVector icon;

    public IconTextBlock(String title, String subtitle, String label, long tint, ImageVector icon, Modifier modifier, float spacing, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.tint = tint;
        this.icon = icon;
        this.modifier = modifier;
        this.spacing = spacing;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object p1) {
        final Composer composer2 = (Composer) composer;
        // Setting the low bit before updateChangedFlags follows the Compose convention for a
        // replayed call, so the rerun is forced rather than skipped on unchanged inputs. The
        // second argument, p1, is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String str = this.title;
        String str2 = this.subtitle;
        String str3 = this.label;
        long j = this.tint;
        ImageVector imageVector = this.icon;
        Modifier modifier = this.modifier;
        float f = this.spacing;
        ByteFormat.iconTextBlock(str, str2, str3, j, imageVector, modifier, f, composer2, updateChangedFlags);
        return Unit.INSTANCE;
    }

    /**
     * These are the change flags of the captured call. The field is declared after the constructor
     * but assigned there like the others.
     */
    public final int changedFlags;
}

/*
 * Restart lambda for the files hero header: it holds the seven values the header was composed with
 * and passes them back unchanged on each invoke. The changed argument is ignored, and the stored
 * flags are forwarded through updateChangedFlags with the lowest bit set, so the restarted header
 * runs again.
 */
package app.ui.files;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SizedComposable implements Function2 {
    public final int width;
    public final int height;
    public final int depth;
    public final long size;
    public final boolean enabled;
    public final boolean visible;
    public final int flags;

    /**
     * Invoke passes the fields positionally in constructor order, so reordering either side
     * changes what the header receives, whatever the field names suggest.
     */
    public SizedComposable(int width, int height, int depth, long size, boolean enabled, boolean visible, int flags) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.size = size;
        this.enabled = enabled;
        this.visible = visible;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        FilesComponents.filesHeroHeader(this.width, this.height, this.depth, this.size, this.enabled, this.visible, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

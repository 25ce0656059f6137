/*
 * Restart lambda for one of two donut chart cards drawn over the same captured file list and
 * modifier. Kind 0 draws storage grouped by folder, and any other kind draws the file type
 * breakdown. The changed argument is ignored; the captured flags are forwarded with the lowest bit
 * set through updateChangedFlags, so the restarted card runs rather than skips.
 */
package app.ui.files;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FilesContentComposable implements Function2 {
    public final int kind;
    /**
     * Passed as is to whichever chart card is chosen. Its element type is not checked here.
     */
    public final List files;
    public final Modifier modifier;
    public final int flags;

    public FilesContentComposable(List files, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.files = files;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        switch (kind) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FilesComponents.storageByFolderDonutCard(this.files, this.modifier, composer, changedFlags);
                break;
            default:
                int defaultChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FilesComponents.fileTypeDonutCard(this.files, this.modifier, composer, defaultChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}

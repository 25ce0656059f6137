/*
 * A restart lambda that replays one of two top bars with a stored back flag and callback. Id 0
 * calls AccountHubTopBar and any other id calls TemplateGalleryTopBar.
 */
package ui.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import ui.cardgenerator.TemplateGalleryScreenKt;
import kotlin.Unit;

public final class ComposableSwitchWrapper implements Function2 {
    public final int $id;
    public final boolean $canBack;
    public final Function0 $content;
    public final int $$changed;

    /**
     * The fourth argument picks the branch and the third is the changed mask.
     */
    public ComposableSwitchWrapper(boolean z, Function0 nodeFactory, int i, int i2) {
        this.$id = i2;
        this.$canBack = z;
        this.$content = nodeFactory;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.$id;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (id) {
            case 0:
                {
                    // Bit 0 is forced on before updateChangedFlags, and both branches take this
                    // same step.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    AccountHubScreenKt.AccountHubTopBar(this.$canBack, this.$content, composer, updateChangedFlags);
                    break;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    TemplateGalleryScreenKt.TemplateGalleryTopBar(this.$canBack, this.$content, composer, updateChangedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

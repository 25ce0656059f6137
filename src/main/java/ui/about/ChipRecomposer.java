/*
 * A restart lambda shared by two composables with the same signature. Id 0 replays
 * PrivacyPolicyScreenKt.legalHighlight and any other id replays WorkspaceHub2.SectionTitle, each
 * with the stored text, modifier and masks.
 */
package ui.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import ui.main.WorkspaceHub2;
import kotlin.Unit;

public final class ChipRecomposer implements Function2 {
    public final int $id;
    public final String $text;
    public final Modifier $modifier;
    public final int $$changed;
    /**
     * Passed through unchanged as the last argument, unlike $$changed, which goes through
     * updateChangedFlags.
     */
    public final int $$changed1;

    /**
     * The last constructor argument is the id, not a mask, so the argument order differs from the
     * field order.
     */
    public ChipRecomposer(String str, Modifier modifier, int i, int i2, int i3) {
        this.$id = i3;
        this.$text = str;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.$id;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (id) {
            case 0:
                {
                    // ORing with 1 sets bit 0 of the stored mask before updateChangedFlags
                    // rewrites it for the replayed call.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    PrivacyPolicyScreenKt.legalHighlight(this.$text, this.$modifier, composer, updateChangedFlags, this.$$changed1);
                    break;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    WorkspaceHub2.SectionTitle(this.$text, this.$modifier, composer, updateChangedFlags, this.$$changed1);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

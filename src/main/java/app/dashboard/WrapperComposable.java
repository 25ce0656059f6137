/*
 * Replays one of two list composables, given a Composer and an int, using stored items, an enabled
 * flag and a content callback. Case 0 renders CardSearchMatches. Case 1 and any other index render
 * WorkspaceHub2.responsiveWorkspaceGrid with the same arguments. The incoming int is only checked
 * for null and type, and the flags passed on come from updateChangedFlags(changedFlagsBase | 1).
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.main.WorkspaceHub2;

public final class WrapperComposable implements Function2 {
    public final int caseIndex;
    public final ArrayList items;
    public final boolean enabled;
    public final Function1 content;
    public final int changedFlagsBase;

    /**
     * caseIndex is the last parameter, after changedFlagsBase. Both are ints, so swapping them
     * still compiles but selects another case.
     */
    public WrapperComposable(ArrayList items, boolean enabled, Function1 content, int changedFlagsBase, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = items;
        this.enabled = enabled;
        this.content = content;
        this.changedFlagsBase = changedFlagsBase;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (caseIndex) {
            case 0:
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                CardSearchMatchesKt.CardSearchMatches(items, enabled, content, composer, flags);
                break;
            case 1:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                WorkspaceHub2.responsiveWorkspaceGrid(items, enabled, content, composer, flags2);
                break;
            // Identical to case 1, so every index other than 0 draws the workspace grid.
            default:
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                WorkspaceHub2.responsiveWorkspaceGrid(items, enabled, content, composer, flags3);
                break;
        }

        return Unit.INSTANCE;
    }
}

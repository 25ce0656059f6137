/*
 * Restarts the network-tree presentation composable. It captures the presentation, three Function0
 * actions and the caller's changed bitmask. When the Compose runtime invokes it with a Composer
 * and an Integer, it calls NetworkTreePresentationContent again with those same captured values.
 * Every variant value leads to that same call, so the variant does not change what is rendered.
 */
package ui.networktree;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapper implements Function2 {
    public final int variant;
    public final int changed;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    /**
     * Held by reference, so a later invoke renders the presentation object in whatever state it is
     * in at that moment.
     */
    public final NetworkTreePresentation presentation;

    public ComposeWrapper(NetworkTreePresentation presentation, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changed, int variant) {
        this.variant = variant;
        this.presentation = presentation;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Object presentation = this.presentation;
                Object firstAction = this.firstAction;
                Object secondAction = this.secondAction;
                Object thirdAction = this.thirdAction;
                // Bit 0 is set before conversion, so a stored changed of 4 reaches
                // updateChangedFlags as 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NetworkTreePresentationKt.NetworkTreePresentationContent((NetworkTreePresentation) presentation, (Function0) firstAction, (Function0) secondAction, (Function0) thirdAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Object presentation = this.presentation;
                Object firstAction = this.firstAction;
                Object secondAction = this.secondAction;
                Object thirdAction = this.thirdAction;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NetworkTreePresentationKt.NetworkTreePresentationContent((NetworkTreePresentation) presentation, (Function0) firstAction, (Function0) secondAction, (Function0) thirdAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}

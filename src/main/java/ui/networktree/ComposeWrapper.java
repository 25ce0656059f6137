package ui.networktree;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for NetworkTreePresentationContent. It recomposes with the captured presentation
 * and three actions, and both variants make the same call.
 */
public final class ComposeWrapper implements j8.e_2 {
    public final int variant;
    public final int changed;
    public final j8.a_2 firstAction;
    public final j8.a_2 secondAction;
    public final j8.a_2 thirdAction;
    public final NetworkTreePresentation presentation;

    public ComposeWrapper(NetworkTreePresentation presentation, j8.a_2 firstAction, j8.a_2 secondAction, j8.a_2 thirdAction, int changed, int variant) {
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
                // The caller's flags are reused with the force bit set, and the flag passed in to
                // this lambda is ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NetworkTreePresentationKt.NetworkTreePresentationContent((NetworkTreePresentation) presentation, (j8.a_2) firstAction, (j8.a_2) secondAction, (j8.a_2) thirdAction, composer, updateChangedFlags);
                return v7.y.a;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Object presentation = this.presentation;
                Object firstAction = this.firstAction;
                Object secondAction = this.secondAction;
                Object thirdAction = this.thirdAction;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NetworkTreePresentationKt.NetworkTreePresentationContent((NetworkTreePresentation) presentation, (j8.a_2) firstAction, (j8.a_2) secondAction, (j8.a_2) thirdAction, composer, updateChangedFlags);
                return v7.y.a;
            }
        }
    }
}

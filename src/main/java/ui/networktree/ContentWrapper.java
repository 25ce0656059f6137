/*
 * Replays a call to ActionButtons.render when its scope recomposes. The constructor captures the
 * title, style, column and row counts, three actions and the original changed flags, and invoke
 * passes them back unchanged together with the Composer it receives. The fields are final, so
 * every replay renders the same captured arguments.
 */
package ui.networktree;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that recomposes ActionButtons.render with the captured arguments. */
public final class ContentWrapper implements Function2 {
    public final String title;
    public final Function1 style;
    public final int columns;
    public final int rows;
    public final Function0 leadingAction;
    public final Function0 trailingAction;
    public final Function0 extraAction;
    public final int changedFlags;

    public ContentWrapper(String title, Function1 style, int columns, int rows, Function0 leadingAction, Function0 trailingAction, Function0 extraAction, int changedFlags) {
        this.title = title;
        this.style = style;
        this.columns = columns;
        this.rows = rows;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.extraAction = extraAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // ORing 1 into the stored flags sets the lowest bit, which the Compose runtime treats as
        // forcing render to run its body rather than skip. updateChangedFlags then adapts the
        // stored flags for reuse in a later pass.
        ActionButtons.render(this.title, this.style, this.columns, this.rows, this.leadingAction, this.trailingAction, this.extraAction, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}

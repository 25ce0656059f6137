/*
 * Starts a lazy-list scroll in the captured coroutine scope when invoked, passing
 * LazyScrollEffectKt.launchLazyScroll the list state and a mode number picked by kind.
 */
package app.ui.logs;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ScrollListAction implements Function0<Unit> {
    /**
     * Kind 0 passes 0, kind 1 passes 1, and any other kind passes 3, so no kind passes 2 through
     * this class.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final LazyListState listState;

    public ScrollListAction(CoroutineScope scope, LazyListState listState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.listState = listState;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                LazyScrollEffectKt.launchLazyScroll(this.scope, this.listState, 0);
                break;
            case 1:
                LazyScrollEffectKt.launchLazyScroll(this.scope, this.listState, 1);
                break;
            default:
                LazyScrollEffectKt.launchLazyScroll(this.scope, this.listState, 3);
                break;
        }
        // Returns at once after launching; the scroll itself runs in the scope, not inside invoke.
        return Unit.INSTANCE;
    }
}

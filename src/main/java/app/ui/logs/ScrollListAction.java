package app.ui.logs;

import androidx.compose.foundation.lazy.LazyListState;

/**
 * Launches a scroll effect on the list in the given scope; kind 0 and 1 pass their own value,
 * every other kind passes 3.
 */
public final class ScrollListAction implements j8.a_2 {
    public final int kind;
    public final v8.z_2 scope;
    public final LazyListState listState;

    public ScrollListAction(v8.z_2 scope, LazyListState listState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                v8.b0.B(this.scope, null, new LazyScrollEffect(this.listState, 0, null), 3);
                break;
            case 1:
                v8.b0.B(this.scope, null, new LazyScrollEffect(this.listState, 1, null), 3);
                break;
            default:
                v8.b0.B(this.scope, null, new LazyScrollEffect(this.listState, 3, null), 3);
                break;
        }
        return v7.y.a;
    }
}

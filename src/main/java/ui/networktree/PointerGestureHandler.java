/*
 * Installs the pointer input loop for a pannable, scalable node view. It passes one
 * ZoomPanGestureHandler, built from the captured touch slop, state holders, and tap and long-press
 * callbacks, to awaitEachGesture. awaitEachGesture runs that block for every gesture. Most inputs
 * are passed as State holders rather than unwrapped values, which leaves reading them to the
 * gesture handler.
 */
package ui.networktree;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final float touchSlop;
    public final State nodesState;
    public final State scaleState;
    public final State minScaleState;
    public final State maxScaleState;
    public final State sizeState;
    /**
     * The two offsets are the only inputs typed as mutable states, so they are the holders through
     * which the gesture handler can write panning results.
     */
    public final MutableFloatState offsetXState;
    public final MutableFloatState offsetYState;
    public final State onTapState;
    public final State onLongPressState;

    public PointerGestureHandler(float touchSlop, State nodesState, State scaleState, State minScaleState, State maxScaleState, State sizeState, MutableFloatState offsetXState, MutableFloatState offsetYState, State onTapState, State onLongPressState) {
        this.touchSlop = touchSlop;
        this.nodesState = nodesState;
        this.scaleState = scaleState;
        this.minScaleState = minScaleState;
        this.maxScaleState = maxScaleState;
        this.sizeState = sizeState;
        this.offsetXState = offsetXState;
        this.offsetYState = offsetYState;
        this.onTapState = onTapState;
        this.onLongPressState = onLongPressState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        State nodes = this.nodesState;
        State size = this.sizeState;
        MutableFloatState offsetX = this.offsetXState;
        MutableFloatState offsetY = this.offsetYState;
        State onTap = this.onTapState;
        State onLongPress = this.onLongPressState;
        Object awaitEachGesture = ForEachGestureKt.awaitEachGesture(pointerInputScope, new ZoomPanGestureHandler(this.touchSlop, nodes, this.scaleState, this.minScaleState, this.maxScaleState, size, offsetX, offsetY, onTap, onLongPress, null), continuation);
        // If the gesture loop suspends, the COROUTINE_SUSPENDED marker is returned so the caller
        // resumes later; otherwise the loop finished without suspending and Unit is the result.
        return awaitEachGesture == CoroutineSingletons.COROUTINE_SUSPENDED ? awaitEachGesture : Unit.INSTANCE;
    }
}

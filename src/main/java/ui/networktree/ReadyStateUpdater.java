/*
 * Runs as a coroutine body that fits the given bounds into the viewport the first time the
 * viewport has a positive width and height. It then sets the ready flag, so later runs do nothing.
 * create copies the captured states and bounds into a new instance for each launch, and invoke
 * builds that instance and runs its body. invokeSuspend does the work without ever suspending,
 * passing the captured width, height, scale and offset holders to fitViewToBounds.
 */
package ui.networktree;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import ui.accesspoints.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadyStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Makes the fit happen once. While the flag is TRUE, invokeSuspend changes nothing, and
     * nothing in this class sets it back to FALSE.
     */
    public final MutableState $readyState;
    public final MutableFloatState $widthState;
    public final MutableFloatState $heightState;
    /**
     * The bounds to fit and the margin around them are fixed per instance; only the referenced
     * states vary between runs.
     */
    public final float boundsWidth;
    public final float boundsHeight;
    public final float margin;
    public final MutableFloatState scaleState;
    public final MutableFloatState offsetXState;
    public final MutableFloatState offsetYState;

    public ReadyStateUpdater(MutableState readyState, MutableFloatState widthState, MutableFloatState heightState, float boundsWidth, float boundsHeight, float margin, MutableFloatState scaleState, MutableFloatState offsetXState, MutableFloatState offsetYState, Continuation continuation) {
        super(2, continuation);
        this.$readyState = readyState;
        this.$widthState = widthState;
        this.$heightState = heightState;
        this.boundsWidth = boundsWidth;
        this.boundsHeight = boundsHeight;
        this.margin = margin;
        this.scaleState = scaleState;
        this.offsetXState = offsetXState;
        this.offsetYState = offsetYState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableFloatState offsetX = this.offsetXState;
        MutableFloatState offsetY = this.offsetYState;
        return new ReadyStateUpdater(this.$readyState, this.$widthState, this.$heightState, this.boundsWidth, this.boundsHeight, this.margin, this.scaleState, offsetX, offsetY, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this launch and runs its body at once. The body never
        // suspends, so Unit is returned directly rather than a suspension marker.
        ReadyStateUpdater readyStateUpdater = (ReadyStateUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        readyStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any state is read or written.
        CoroutineUtils.throwOnFailure(obj);
        float f = NetworkTreeScreenV2Kt.nodeWidth;
        MutableState mutableState = this.$readyState;
        // Fits the view only once, as soon as the viewport has a size.
        if (!((Boolean) mutableState.getValue()).booleanValue() && this.$widthState.getFloatValue() > 0.0f && this.$heightState.getFloatValue() > 0.0f) {
            MutableFloatState offsetX = this.offsetXState;
            MutableFloatState offsetY = this.offsetYState;
            NetworkTreeScreenV2Kt.fitViewToBounds(this.boundsWidth, this.boundsHeight, this.margin, this.$widthState, this.$heightState, this.scaleState, offsetX, offsetY);
            // Set only after fitViewToBounds returns, so if that call throws, the flag stays FALSE
            // and the next run tries again.
            mutableState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that re-centres the view on the selected node once there is a selection and the
 * viewport has been measured. It needs a selected key that is not blank and a positive width and
 * height. It then takes the node at the selected page index from the captured list and passes it
 * to updateNodeAnimationState, with the layout sizes, scale limits and view states. create makes a
 * fresh copy for each launch, invoke runs its body at once, and no step suspends. Unlike the fit
 * in ReadyStateUpdater, nothing here records that it already ran, so every launch that meets the
 * conditions positions the view again.
 */
package ui.networktree;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import ui.accesspoints.CoroutineUtils;
import app.topology2.FlatNode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class SelectedItemUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList<FlatNode> $items;
    /**
     * Only checked for being blank; the node itself is chosen by the page index, not by matching
     * this key.
     */
    public final MutableState<String> $selectedKeyState;
    public final MutableFloatState $widthPx;
    public final MutableFloatState $heightPx;
    /**
     * Index into items. Values outside the list are tolerated and simply skip positioning.
     */
    public final MutableIntState $selectedPageState;
    /**
     * Spacing, margin and scale limits are fixed per instance and passed unchanged to
     * updateNodeAnimationState.
     */
    public final float cellWidth;
    public final float cellHeight;
    public final float columnGap;
    public final float rowGap;
    public final float margin;
    public final MutableFloatState scaleState;
    public final float minScale;
    public final float maxScale;
    public final MutableFloatState offsetXState;
    public final MutableFloatState offsetYState;

    public SelectedItemUpdater(ArrayList<FlatNode> items, MutableState<String> selectedKeyState, MutableFloatState widthPx, MutableFloatState heightPx, MutableIntState selectedPageState, float cellWidth, float cellHeight, float columnGap, float rowGap, float margin, MutableFloatState scaleState, float minScale, float maxScale, MutableFloatState offsetXState, MutableFloatState offsetYState, Continuation continuation) {
        super(2, continuation);
        this.$items = items;
        this.$selectedKeyState = selectedKeyState;
        this.$widthPx = widthPx;
        this.$heightPx = heightPx;
        this.$selectedPageState = selectedPageState;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.columnGap = columnGap;
        this.rowGap = rowGap;
        this.margin = margin;
        this.scaleState = scaleState;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.offsetXState = offsetXState;
        this.offsetYState = offsetYState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableFloatState offsetX = this.offsetXState;
        MutableFloatState offsetY = this.offsetYState;
        return new SelectedItemUpdater(this.$items, this.$selectedKeyState, this.$widthPx, this.$heightPx, this.$selectedPageState, this.cellWidth, this.cellHeight, this.columnGap, this.rowGap, this.margin, this.scaleState, this.minScale, this.maxScale, offsetX, offsetY, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is built for each launch and its body runs immediately; Unit is returned
        // because the body never suspends.
        SelectedItemUpdater selectedItemUpdater = (SelectedItemUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        selectedItemUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume value before any state is read.
        CoroutineUtils.throwOnFailure(obj);
        float f = NetworkTreeScreenV2Kt.nodeWidth;
        // A key made only of whitespace counts as no selection. The viewport must also have a
        // positive width and height, so a run before layout does nothing.
        if (!StringsKt.isBlank(this.$selectedKeyState.getValue()) && this.$widthPx.getFloatValue() > 0.0f && this.$heightPx.getFloatValue() > 0.0f) {
            // getOrNull returns null for a negative index or one past the end, for example index 3
            // with three items. A stale page index left after the list shrinks therefore skips
            // positioning instead of throwing.
            FlatNode flatNode = (FlatNode) CollectionsKt.getOrNull(this.$items, this.$selectedPageState.getIntValue());
            if (flatNode != null) {
                MutableFloatState offsetX = this.offsetXState;
                MutableFloatState offsetY = this.offsetYState;
                // Uses the same helper and argument order as PageStepper, with the measured width
                // and height states in the size slots.
                NetworkTreeScreenV2Kt.updateNodeAnimationState(this.cellWidth, this.cellHeight, this.columnGap, this.rowGap, this.margin, this.scaleState, this.$widthPx, this.$heightPx, this.minScale, this.maxScale, offsetX, offsetY, flatNode);
            }
        }
        return Unit.INSTANCE;
    }
}

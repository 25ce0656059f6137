/*
 * Moves a selection cursor one step through a list of nodes and re-centres the view on the newly
 * selected node. The variant picks the direction: 0 steps forward and any other value steps back,
 * and both wrap around the ends of the list. After the new index is stored in the shared
 * MutableIntState, the node is passed to updateNodeAnimationState. It goes there together with the
 * captured layout sizes, scale limits and view states. An empty list leaves every state untouched.
 */
package ui.networktree;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;

import java.util.ArrayList;

import app.topology2.FlatNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageStepper implements Function0 {
    public final int variant;
    /**
     * The list is read on each invoke, not copied at construction, so changes made to it later
     * affect where a step lands.
     */
    public final ArrayList nodes;
    public final MutableIntState selectedIndexState;
    /**
     * Cell sizes, gaps, margin and scale limits are fixed at construction; between calls only the
     * referenced states change.
     */
    public final float cellWidth;
    public final float cellHeight;
    public final float columnGap;
    public final float rowGap;
    public final float margin;
    public final MutableFloatState scaleState;
    public final MutableFloatState widthState;
    public final MutableFloatState heightState;
    public final float minScale;
    public final float maxScale;
    public final MutableFloatState offsetXState;
    public final MutableFloatState offsetYState;

    public PageStepper(ArrayList nodes, MutableIntState selectedIndexState, float cellWidth, float cellHeight, float columnGap, float rowGap, float margin, MutableFloatState scaleState, MutableFloatState widthState, MutableFloatState heightState, float minScale, float maxScale, MutableFloatState offsetXState, MutableFloatState offsetYState, int variant) {
        this.variant = variant;
        this.nodes = nodes;
        this.selectedIndexState = selectedIndexState;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.columnGap = columnGap;
        this.rowGap = rowGap;
        this.margin = margin;
        this.scaleState = scaleState;
        this.widthState = widthState;
        this.heightState = heightState;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.offsetXState = offsetXState;
        this.offsetYState = offsetYState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Steps forward, wrapping around to the first node.
                if (!this.nodes.isEmpty()) {
                    float f = NetworkTreeScreenV2Kt.nodeWidth;
                    MutableIntState mutableIntState = this.selectedIndexState;
                    // Forward wrap: with 5 nodes and index 4, (4 + 1) % 5 gives 0.
                    int intValue = (mutableIntState.getIntValue() + 1) % this.nodes.size();
                    // The index is stored before positioning, so the selected-index state already
                    // holds the new value when updateNodeAnimationState runs.
                    mutableIntState.setIntValue(intValue);
                    FlatNode flatNode = (FlatNode) this.nodes.get(intValue);
                    NetworkTreeScreenV2Kt.updateNodeAnimationState(this.cellWidth, this.cellHeight, this.columnGap, this.rowGap, this.margin, this.scaleState, this.widthState, this.heightState, this.minScale, this.maxScale, this.offsetXState, this.offsetYState, flatNode);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Steps back, wrapping around to the last node.
                if (!this.nodes.isEmpty()) {
                    float f = NetworkTreeScreenV2Kt.nodeWidth;
                    MutableIntState mutableIntState = this.selectedIndexState;
                    int previous = mutableIntState.getIntValue() - 1;
                    // Adding the size before the modulo keeps the result non-negative. With 5
                    // nodes and index 0, previous is -1 and (5 + -1) % 5 gives 4.
                    int index = (this.nodes.size() + previous) % this.nodes.size();
                    mutableIntState.setIntValue(index);
                    FlatNode flatNode = (FlatNode) this.nodes.get(index);
                    NetworkTreeScreenV2Kt.updateNodeAnimationState(this.cellWidth, this.cellHeight, this.columnGap, this.rowGap, this.margin, this.scaleState, this.widthState, this.heightState, this.minScale, this.maxScale, this.offsetXState, this.offsetYState, flatNode);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

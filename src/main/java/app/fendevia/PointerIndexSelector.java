/*
 * Converts a pointer position into a sample index for the graph and writes it into selectedIndex,
 * leaving the state untouched when there are no items. The x coordinate is taken from the packed
 * Offset and divided by the width of the pointer input area. That fraction goes to
 * GraphSamples.nearestSampleIndex together with items and anchor.
 */
package app.fendevia;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.List;

// Maps a pointer's horizontal position to the nearest sample index and stores it in the state.
public final class PointerIndexSelector implements Function1 {
    
    public final List items;
    public final PointerInputScope scope;
    public final Long anchor;
    public final MutableIntState selectedIndex;
    /**
     * Both values of kind run identical steps in invoke.
     */
    public final int kind;

    public PointerIndexSelector(List items, PointerInputScope scope, Long anchor, MutableIntState selectedIndex, int kind) {
        this.kind = kind;
        this.items = items;
        this.scope = scope;
        this.anchor = anchor;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public Object invoke(Object obj) {
        // Offset packs x as float bits in the high 32 bits, so shifting right by 32 and calling
        // intBitsToFloat recovers x.
        long pixelsOffset = ((Offset) obj).unbox_impl();
        
        if (this.kind == 0) {
            if (!this.items.isEmpty()) {
                // The size's high 32 bits hold the width as an int. For example, x 150 on a
                // 300-pixel-wide area gives a fraction of 0.5, while a width of 0 gives an
                // infinite or NaN fraction.
                float fProxyWidth = (int) (this.scope.getSize_YbymL2g() >> 32);
                int width = GraphSamples.nearestSampleIndex(
                        this.items, 
                        Float.intBitsToFloat((int) (pixelsOffset >> 32)) / fProxyWidth, 
                        this.anchor);
                this.selectedIndex.setIntValue(width);
            }
        } else {
            if (!this.items.isEmpty()) {
                float fProxyWidth = (int) (this.scope.getSize_YbymL2g() >> 32);
                int width = GraphSamples.nearestSampleIndex(
                        this.items, 
                        Float.intBitsToFloat((int) (pixelsOffset >> 32)) / fProxyWidth, 
                        this.anchor);
                this.selectedIndex.setIntValue(width);
            }
        }

        return Unit.INSTANCE;
    }
}

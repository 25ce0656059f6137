/*
 * Transform-gesture handler that updates a shared zoom scale and pan offset on each event: the
 * zoom factor multiplies the scale, and the pan delta is added to the offset unless the scale has
 * come back to exactly 1.
 */
package app.support;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final class DragOffsetUpdater implements Function4 {
   public final MutableFloatState scale;
   public final MutableState offset;

   public DragOffsetUpdater(MutableFloatState scale, MutableState offset) {
      this.scale = scale;
      this.offset = offset;
   }

   @Override
   public final Object invoke(Object offsetArg, Object dragDelta, Object factor, Object rotation) {
      Offset dragDeltaOffset = (Offset) offsetArg;
      Offset dragDeltaOffsetInner = (Offset) dragDelta;
      float scaleFactor = (Float) factor;
      // Zoom is kept within 1x..5x; at 1x the pan offset is reset.
      this.scale.setFloatValue(RangesKt.coerceIn(this.scale.getFloatValue() * scaleFactor, 1.0F, 5.0F));
      MutableState mutableState = this.offset;
      // The check reads the scale just written, so a pinch that clamps to 1 clears the offset in
      // the same event. Example: 1.2 times 0.5 gives 0.6, clamped to 1, so the offset becomes
      // zero; 4 times 1.5 gives 6, clamped to 5, and the pan is added.
      long newOffset = this.scale.getFloatValue() == 1.0F
              ? Offset.Companion.getZero_F1C5BW0()
              : Offset.plus_MK_Hz9U(((Offset) mutableState.getValue()).unbox_impl(), dragDeltaOffsetInner.unbox_impl());
      mutableState.setValue(Offset.box_impl(newOffset));
      return Unit.INSTANCE;
   }
}

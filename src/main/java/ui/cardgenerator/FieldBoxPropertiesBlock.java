/*
 * Shows the caption of one field box element's bound field as plain text. It shows nothing when
 * the element has no bound field or when its localized label comes back empty.
 */
package ui.cardgenerator;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.galnemex.mikrotik.data.model.BoundField;
import com.galnemex.mikrotik.data.model.CardElement;
import kotlin.Unit;

public final class FieldBoxPropertiesBlock implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> {
  public final com.galnemex.mikrotik.data.model.CardElement.FieldBoxElement element;

  public FieldBoxPropertiesBlock(com.galnemex.mikrotik.data.model.CardElement.FieldBoxElement element) {
    super();
    this.element = element;
  }

  @Override()
  public kotlin.Unit invoke(androidx.compose.runtime.Composer c, java.lang.Integer it) {
    int changed = it.intValue();
    if ((changed & 3) == 2 && c.getSkipping()) {
      c.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-2053684006, changed, -1,
            "com.galnemex.mikrotik.ui.cardgenerator.FieldBoxProperties.<anonymous> (ElementPropertiesSheet.kt:595)");
      }
      // The replace group brackets the branch that may call localizedBoundFieldLabel, so the
      // composer treats that call as a unit whichever way the test goes. endReplaceGroup is
      // reached on both paths, because each path assigns label before it.
      c.startReplaceGroup(-957710009);
      CardElement.FieldBoxElement element = this.element;
      String label;
      // Unbound boxes show no caption.
      if (element.getBoundField() == BoundField.NONE) {
        label = "";
      } else {
        label = TemplateEditorLocalizationKt.localizedBoundFieldLabel(element.getBoundField(), c, 0);
      }
      c.endReplaceGroup();
      // An empty label emits no Text at all. A NONE binding, or a localized label of length 0,
      // therefore leaves no empty text node behind.
      if (label.length() > 0) {
        TextKt.Text__4IGK_g(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            c, 0, 0, 131070);
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}

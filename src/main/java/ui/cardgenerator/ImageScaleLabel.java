/*
 * Shows a small text label for one ImageScaleType. It picks a localized string for FIT, FILL or
 * CROP and renders it in the theme's labelSmall style.
 */
package ui.cardgenerator;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.navigation.UiHelpers;
import com.galnemex.mikrotik.R;
import com.galnemex.mikrotik.data.model.ImageScaleType;
import kotlin.Unit;

public final class ImageScaleLabel implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> {
  public final com.galnemex.mikrotik.data.model.ImageScaleType imageScaleType;

  public ImageScaleLabel(com.galnemex.mikrotik.data.model.ImageScaleType imageScaleType) {
    super();
    this.imageScaleType = imageScaleType;
  }

  @Override()
  public kotlin.Unit invoke(androidx.compose.runtime.Composer c, java.lang.Integer it) {
    int changed = it.intValue();
    if ((changed & 3) == 2 && c.getSkipping()) {
      c.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-248971258, changed, -1,
            "com.galnemex.mikrotik.ui.cardgenerator.ImageProperties.<anonymous>.<anonymous>.<anonymous> (ElementPropertiesSheet.kt:749)");
      }
      // The replace group and the nested trace around the switch share one key. The trace end
      // after the switch comes before endReplaceGroup, so the inner section closes first.
      c.startReplaceGroup(727030172);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(727030172, 0, -1,
            "com.galnemex.mikrotik.ui.cardgenerator.imageScaleTypeLabel (ElementPropertiesSheet.kt:820)");
      }
      String label;
      // Switching on an enum reference throws NullPointerException when imageScaleType is null.
      // FIT, FILL and CROP each read their string through UiHelpers.stringResourceAt with a key of
      // their own. Any other constant reaches default, which throws the value returned by
      // UiHelpers.newProtoBuilder instead of showing a label.
      switch (imageScaleType) {
        case FIT:
          label = UiHelpers.stringResourceAt(c, 1673141764, R.string.image_scale_fit, c, 0);
          break;
        case FILL:
          label = UiHelpers.stringResourceAt(c, 1673143941, R.string.image_scale_fill, c, 0);
          break;
        case CROP:
          label = UiHelpers.stringResourceAt(c, 1673146149, R.string.image_scale_crop, c, 0);
          break;
        default:
          throw UiHelpers.newProtoBuilder(c, 1673140509);
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
      c.endReplaceGroup();
      // Only the label and the labelSmall style are supplied. The other text parameters are passed
      // as zero, null or false, and the trailing mask marks which of them are left to their
      // defaults.
      TextKt.Text__4IGK_g(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          MaterialTheme.INSTANCE.getTypography(c, MaterialTheme.$stable).getLabelSmall(), c, 0,
          0, 65534);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}

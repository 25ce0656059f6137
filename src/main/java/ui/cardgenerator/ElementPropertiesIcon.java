/*
 * Draws advancedIcon at size 18 with a content description read in the current composition from
 * R.string.element_properties_sheet_1, through one shared instance.
 */
package ui.cardgenerator;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;
import kotlin.Unit;
import app.icons.AppIcons;

/**
 * Singleton / function-reference closures for this component file (ui.cardgenerator).
*/
public final class ElementPropertiesIcon implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> {
  public static final ui.cardgenerator.ElementPropertiesIcon instance;

  public ElementPropertiesIcon() {
    super();
  }

  @Override()
  public kotlin.Unit invoke(androidx.compose.runtime.Composer c, java.lang.Integer it) {
    int changed = it.intValue();
    // Drawing is skipped only when changed & 3 equals 2 and the composer permits skipping. For
    // example, changed 2 may skip, but changed 0 gives 0 and always draws.
    if ((changed & 3) == 2 && c.getSkipping()) {
      c.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        // Trace start and trace end each sit behind isTraceInProgress, so a trace section is
        // opened and closed only while tracing is active.
        ComposerKt.traceEventStart(37195132, changed, -1,
            "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$ElementPropertiesSheetKt.lambda-1.<anonymous> (ElementPropertiesSheet.kt:121)");
      }
      IconKt.Icon_ww6aTOc(AppIcons.advancedIcon(),
          StringResources_androidKt.stringResource(R.string.element_properties_sheet_1, c, 0),
          SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, c, 384, 8);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  static {
    // Created once at class load and reused by every caller.
    instance = new ui.cardgenerator.ElementPropertiesIcon();
  }
}

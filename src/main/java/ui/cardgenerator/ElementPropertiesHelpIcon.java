/*
 * Draws advancedIcon at size 18 with a localized content description read from
 * R.string.element_properties_sheet_2, as one shared composable body reached through the static
 * instance. ElementPropertiesIcon draws the same icon with element_properties_sheet_1 instead.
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
public final class ElementPropertiesHelpIcon implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> {
  public static final ui.cardgenerator.ElementPropertiesHelpIcon instance;

  public ElementPropertiesHelpIcon() {
    super();
  }

  @Override()
  public kotlin.Unit invoke(androidx.compose.runtime.Composer c, java.lang.Integer it) {
    int changed = it.intValue();
    // The icon is left as already drawn only when the low two bits of changed equal 2 and the
    // composer allows skipping. For example, changed 6 gives 6 & 3 = 2 and may skip, while changed
    // 1 gives 1 and always draws.
    if ((changed & 3) == 2 && c.getSkipping()) {
      c.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1460321381, changed, -1,
            "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$ElementPropertiesSheetKt.lambda-2.<anonymous> (ElementPropertiesSheet.kt:124)");
      }
      IconKt.Icon_ww6aTOc(AppIcons.advancedIcon(),
          StringResources_androidKt.stringResource(R.string.element_properties_sheet_2, c, 0),
          SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, c, 384, 8);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  static {
    // Created once when the class loads and shared by every caller.
    instance = new ui.cardgenerator.ElementPropertiesHelpIcon();
  }
}

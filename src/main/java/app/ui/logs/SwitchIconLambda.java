/*
 * Draws the refresh icon without a description, at the switch icon size, as the body that
 * LogScreenComposables registers under key 458743364. It skips its group under the same
 * changed-bit rule as the other logs screen bodies.
 */
package app.ui.logs;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.SwitchDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import app.compose.lowered.SwitchDefaultsKt;

public final class SwitchIconLambda implements Function2 {
	public static final SwitchIconLambda INSTANCE = new SwitchIconLambda();

	@Override
	public final Object invoke(Object object, Object object2) {
		Composer composer = (Composer) object;
		int n = ((Number) object2).intValue();
		if ((n & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(458743364, n, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-13.<anonymous> (LogScreen.kt:345)");
			}
			// Because the size modifier is passed explicitly, the default mask is 8 rather than
			// the 12 used by icons that leave the modifier at its default.
			IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, SwitchDefaultsKt.getIconSize_D9Ej5fM()), 0L, composer, 48, 8);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}

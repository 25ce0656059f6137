package app.ui.logs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.galnemex.mikrotik.R

// Card body: R.string.log_2 in monospace at the selected font size.
class LogCardContent(
	val logState: State<LogUiState>,
) : Function3<ColumnScope, Composer, Int, Unit> {
	/**
	 * Compose calls this as the Card's content lambda. $changed carries change flags for the scope
	 * and composer parameters.
	 */
	override fun invoke(
		`$this$Card`: ColumnScope,
		`$composer`: Composer,
		`$changed`: Int,
	) {
		// Masking with 0x11 reads the flag bits for the card scope. A value of 16 means nothing
		// changed, so when the composer allows skipping, the whole group is reused.
		if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
			`$composer`.skipToGroupEnd()
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
					-1248585856,
					`$changed`,
					-1,
					"com.galnemex.mikrotik.ui.logs.LogScreen.<anonymous>.<anonymous>.<anonymous> (LogScreen.kt:250)"
				)
			}
			// Reading logState here subscribes only this card body to font size changes.
			Text(
				text = stringResource (R.string.log_2, `$composer`, 0),
				modifier = Modifier.padding(Dp(10f)),
				fontSize = logState.getValue().fontSize.sp,
				fontFamily = FontFamily.Monospace
			)
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd()
			}
		}
	}
}

package app.ui.logs

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galnemex.mikrotik.R

// Card body: R.string.log_2 in monospace at the selected font size.
class LogCardContent(
	val logState: State<LogUiState>,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
	/**
	 * Compose calls this as the Card's content lambda.
	 */
	@Composable
	override fun invoke(cardScope: ColumnScope) {
		// Reading logState here subscribes only this card body to font size changes.
		Text(
			text = stringResource(R.string.log_2),
			modifier = Modifier.padding(10.dp),
			fontSize = logState.value.fontSize.sp,
			fontFamily = FontFamily.Monospace
		)
	}
}

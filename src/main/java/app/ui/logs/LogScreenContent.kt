/*
 * Lays out the log font-size controls in one Column: a label with the current size, four preset
 * chips, a slider and a sample card. Every control reads logState.value.fontSize and writes only
 * through viewModel.setFontSize, so each control shows a new size only once the view model has
 * published it in logState.
 */
package app.ui.logs

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R
import kotlin.math.roundToInt

/**
 * Log screen body: a font size label, preset chips, a slider and a sample card, built as a single
 * Column.
 */
@OptIn(ExperimentalLayoutApi::class)
class LogScreenContent(
	val viewModel: LogsViewModel,
	val logState: State<LogUiState>,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
	@Composable
	override fun invoke() {
		Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
			Text(
				text = stringResource(R.string.log_1, logState.value.fontSize),
				style = MaterialTheme.typography.bodyMedium
			)
			Spacer(Modifier.height(12.dp))
			// Size–label pairs, rebuilt on each composition so that the labels follow the current
			// locale's string resources. All four sizes lie inside the slider's 9–24 range.
			val presets = listOf(Pair(11, stringResource(R.string.log_font_preset_small)),
				Pair(13, stringResource(R.string.log_font_preset_medium)),
				Pair(16, stringResource(R.string.log_font_preset_large)),
				Pair(20, stringResource(R.string.log_font_preset_xlarge)))
			FlowRow(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				verticalArrangement = Arrangement.spacedBy(4.dp),
			) {
				for ((size, label) in presets) {
					// A chip is selected only on an exact match, so a size set from the slider
					// that is not a preset, such as 14, leaves every chip unselected.
					FilterChip(
						selected = logState.value.fontSize == size,
						onClick = { viewModel.setFontSize(size) },
						label = { Text(label) }
					)
				}
			}
			Spacer(Modifier.height(10.dp))
			val fontSize = logState.value.fontSize
			// Keyed on viewModel, so the same lambda instance is reused across recompositions
			// until the view model changes. roundToInt turns float drift such as 12.9999 into 13.
			val onValueChange = remember(viewModel) { { v: Float -> viewModel.setFontSize(v.roundToInt()) } }
			// With 14 steps between 9 and 24 the track has 16 stops, one for each whole size,
			// because (24 − 9) / (14 + 1) = 1. A drag therefore always lands on an integer.
			Slider(
				value = fontSize.toFloat(),
				onValueChange = onValueChange,
				valueRange = 9.0f..24.0f,
				steps = 14,
				colors = SliderDefaults.colors(
					thumbColor = LocalExtColors.current.accentPrimary30,
					activeTrackColor = LocalExtColors.current.accentPrimary30,
				),
			)
			Spacer(Modifier.height(8.dp))
			// The card previews the sample text at the selected size. LogCardContent reads the
			// same logState, so the preview follows every change.
			Card(
				shape = RoundedCornerShape(8.dp),
				colors = CardDefaults.cardColors(
					containerColor = MaterialTheme.colorScheme.surfaceVariant,
				),
				content = LogCardContent(logState),
			)
		}
	}
}

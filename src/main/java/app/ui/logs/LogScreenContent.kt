package app.ui.logs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.room.e1_2

import com.galnemex.mikrotik.R

import app.compose.helpers.ComposeHelpers
import app.theme.ThemeKt
import app.theme.ThemeColors
import app.ui.extrasettings.ComposableScreenLambda

/**
 * Log screen body: a font size label, preset chips, a slider and a sample card, built as a single
 * Column node.
 */
class LogScreenContent(
	val viewModel: LogsViewModel,
	val logState: State<LogUiState>,
) : Function2<Composer, Int, Unit> {
	override fun invoke(`$composer`: Composer, `$changed`: Int) {
		// A masked value of 2 means no parameter changed. If the composer is also skipping, the
		// existing column is kept as it is.
		if ((`$changed` and 3) == 2 && `$composer`.skipping) {
			`$composer`.skipToGroupEnd()
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
					1703191656,
					`$changed`,
					-1,
					"com.galnemex.mikrotik.ui.logs.LogScreen.<anonymous> (LogScreen.kt:213)"
				)
			}
			// Column node: measure policy, composition locals, key hash and modifier
			val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top,
				Alignment.Start, `$composer`, 0)
			val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(`$composer`,
				0)
			val currentCompositionLocalMap = `$composer`.currentCompositionLocalMap
			val materializedModifier = ComposedModifierKt.materializeModifier(`$composer`,
				Modifier)
			val factory = ComposeUiNode.Constructor
			// A node can only be emitted into a composer that has an applier. Without one,
			// invalidApplier throws.
			if (`$composer`.applier == null) {
				ComposablesKt.invalidApplier()
			}
			`$composer`.startReusableNode()
			// On first composition the node is created. On recomposition the existing node is
			// reused, so startReusableNode and endNode must stay paired around the content.
			if (`$composer`.inserting) {
				`$composer`.createNode(factory)
			} else {
				`$composer`.useNode()
			}

			val setCompositeKeyHash = ComposeHelpers
				.setNodeUpdaters(ComposeUiNode.Companion, `$composer`, columnMeasurePolicy, `$composer`,
					currentCompositionLocalMap)
			// The compositeKeyHash is rewritten only when inserting or when it differs from the
			// remembered value, which avoids redundant node updates.
			if (`$composer`.inserting || `$composer`.rememberedValue() !=
				compositeKeyHash
			) {
				ComposeHelpers.applyRememberedContent(setCompositeKeyHash,
					compositeKeyHash, `$composer`, compositeKeyHash)
			}

			Updater<ComposeUiNode>(`$composer`).set(materializedModifier, ComposeUiNode.SetModifier)
			Text(
				text = stringResource (R.string.log_1, arrayOf<Any>(logState.getValue().fontSize), `$composer`, 0),
				modifier = null,
				color = 0L,
				fontSize = 0L,
				fontStyle = null,
				fontWeight = null,
				fontFamily = null,
				letterSpacing = 0L,
				textDecoration = null,
				textAlign = null,
				lineHeight = 0L,
				overflow = 0,
				softWrap = false,
				maxLines = 0,
				minLines = 0,
				onTextLayout = null,
				style = MaterialTheme.getTypography(`$composer`,
					MaterialTheme.`$stable`).getBodyMedium(),
				`$composer`, 0, 0, 65534
			)
			Spacer(Modifier.height(Dp(12f)), `$composer`, 6)
			// Each preset pairs a font size with its label: 11 small, 13 medium, 16 large, 20
			// xlarge. All four lie inside the slider range.
			FlowRow(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.spacedBy(Dp(8f)),
				verticalArrangement = Arrangement.spacedBy(Dp(4f)),
				maxItemsInEachRow = 0,
				maxLines = 0,
				overflow = null,
				content = ComposableLambdaKt.rememberComposableLambda(
					198566701,
					true,
					ComposableScreenLambda(listOf(Pair(11, stringResource (R.string.log_font_preset_small, `$composer`, 0)),
						Pair(13, stringResource (R.string.log_font_preset_medium, `$composer`, 0)),
						Pair(16, stringResource (R.string.log_font_preset_large, `$composer`, 0)),
						Pair(20, stringResource (R.string.log_font_preset_xlarge, `$composer`, 0))),
						viewModel, logState, 16),
					`$composer`,
					54
				),
				`$composer`,
				1573302,
				56
			)
			Spacer(Modifier.height(Dp(10f)), `$composer`, 6)
			val fontSize = logState.getValue().fontSize
			// The handler is remembered per viewModel instance. A new viewModel replaces it, while
			// other recompositions keep the same lambda, so the Slider sees a stable callback.
			`$composer`.startReplaceGroup(1755663320)
			val changedInstance = `$composer`.changedInstance(viewModel)
			var onValueChange = `$composer`.rememberedValue()
			if (changedInstance || onValueChange === Composer.Empty) {
				onValueChange = LogActionHandler(viewModel, 3).also {
					`$composer`.updateRememberedValue(it)
				}
			}
			`$composer`.endReplaceGroup()
			// A range of 9 to 24 with 14 steps gives 16 positions one unit apart, so values snap
			// to whole sizes: 9, 10, …, 24.
			Slider(
				value = fontSize,
				onValueChange = onValueChange as (Float) -> Unit,
				modifier = null,
				enabled = false,
				valueRange = 9.0f..24.0f,
				steps = 14,
				onValueChangeFinished = null,
				colors = SliderDefaults.colors(
					(`$composer`.consume(
						ThemeKt.getLocalExtColors()) as ThemeColors).accent,
					(`$composer`.consume(
						ThemeKt.getLocalExtColors()) as ThemeColors).accent,
					0L,
					0L,
					0L,
					0L,
					0L,
					0L,
					0L,
					0L,
					`$composer`,
					0,
					6,
					1020
				),
				interactionSource = null,
				`$composer`,
				196608,
				332
			)
			e1_2.n(8f, Modifier, `$composer`, 6)
			Card(
				modifier = null,
				shape = RoundedCornerShape(Dp(8f)),
				colors = CardDefaults.cardColors(
					containerColor = MaterialTheme.getColorScheme(`$composer`,
						MaterialTheme.`$stable`).getSurfaceVariant(),
					contentColor = 0L,
					disabledContainerColor = 0L,
					disabledContentColor = 0L,
					`$composer`,
					CardDefaults.`$stable` shl 12,
					14
				),
				elevation = null,
				border = null,
				content = ComposableLambdaKt.rememberComposableLambda(
					-1248585856,
					true,
					LogCardContent(logState),
					`$composer`,
					54
				),
				`$composer`,
				196608,
				25
			)
			// This closes the node opened by startReusableNode. Every content call above must stay
			// between the two.
			`$composer`.endNode()
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd()
			}
		}
		return Unit
	}
}

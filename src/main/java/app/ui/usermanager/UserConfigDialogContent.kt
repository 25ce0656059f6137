package app.ui.usermanager

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

import kotlinx.coroutines.CoroutineScope

import app.compose.helpers.ComposeHelpers
import app.support.SuspendTask

// Body of the user-manager config dialog: subtitle, loading indicator, error box and the caller's actions.
class UserConfigDialogContent(
	val name: String?,
	val subtitle: String,
	val loading: Boolean,
	val actions: Function4<ColumnScope, Boolean, Composer, Int, Unit>,
	val saving: Boolean,
	val readOnly: Boolean,
	val onDismiss: () -> Unit,
) : Function2<Composer, Int, Unit> {
	/**
	 * The dialog body is a scrollable column. An error box appears only when name is non-null, and
	 * the actions are enabled only while idle and editable.
	 */
	override fun invoke(`$composer`: Composer, `$changed`: Int) {
		if ((`$changed` and 3) == 2 && `$composer`.skipping) {
			`$composer`.skipToGroupEnd()
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
					1025572865,
					`$changed`,
					-1,
					"com.galnemex.mikrotik.ui.usermanager.ConfigDialog.<anonymous> (UserManagerConfigEditorDialogs.kt:91)"
				)
			}
			val rememberScrollState = rememberScrollState(0, `$composer`, 0, 1)
			`$composer`.startReplaceGroup(603996553)
			val t = name
			// The effect is rebuilt when name or the scroll state changes. It is keyed on name, so
			// the scroll task reruns whenever a new message appears.
			val keysChanged = `$composer`.changed(t) or
					`$composer`.changed(rememberScrollState)
			var effect = `$composer`.rememberedValue()
			if (keysChanged || effect === Composer.Empty) {
				effect = SuspendTask(t, rememberScrollState, null, 19)
				`$composer`.updateRememberedValue(effect)
			}
			`$composer`.endReplaceGroup()
			// LaunchedEffect restarts its coroutine only when t changes. The remembered block must
			// use the same key, or a stale task would run.
			LaunchedEffect(
				t,
				effect as suspend CoroutineScope.() -> Unit,
				`$composer`,
				0
			)
			val composeUi = Modifier
			// The height is capped at 510 dp so that long content scrolls inside the dialog
			// instead of pushing the actions off screen.
			val modifierVerticalScroll = composeUi.fillMaxWidth().heightIn(max =
				Dp(510f)).verticalScroll(rememberScrollState)
			val verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(Dp(8f))
			val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement,
				Alignment.Start, `$composer`, 6)
			val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(`$composer`,
				0)
			val currentCompositionLocalMap = `$composer`.currentCompositionLocalMap
			val materializedModifier = ComposedModifierKt.materializeModifier(`$composer`,
				modifierVerticalScroll)
			val factory = ComposeUiNode.Constructor
			if (`$composer`.applier == null) {
				ComposablesKt.invalidApplier()
			}
			`$composer`.startReusableNode()
			if (`$composer`.inserting) {
				`$composer`.createNode(factory)
			} else {
				`$composer`.useNode()
			}

			val setCompositeKeyHash = ComposeHelpers
				.setNodeUpdaters(ComposeUiNode.Companion, `$composer`, columnMeasurePolicy, `$composer`,
					currentCompositionLocalMap)
			if (`$composer`.inserting || `$composer`.rememberedValue() !=
				compositeKeyHash
			) {
				ComposeHelpers.applyRememberedContent(setCompositeKeyHash,
					compositeKeyHash, `$composer`, compositeKeyHash)
			}

			Updater<ComposeUiNode>(`$composer`).set(materializedModifier, ComposeUiNode.SetModifier)
			val columnScopeComposeSymbol = ColumnScopeInstance
			Text(
				text = subtitle,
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
					MaterialTheme.`$stable`).getBodySmall(),
				`$composer`, 0, 0, 65534
			)
			// Replace groups keep the optional loading and error sections separate in the slot
			// table, so toggling one does not shift the state of the other.
			`$composer`.startReplaceGroup(1555216859)
			if (loading) {
				LinearProgressIndicator(
					modifier = composeUi.fillMaxWidth(),
					color = 0L,
					trackColor = 0L,
					strokeCap = 0,
					gapSize = 0.0f,
					`$composer`,
					6,
					30
				)
				// This label is a fixed Arabic string rather than a string resource, so it is not
				// localized.
				Text(
					text = "تحميل البيانات والقوائم…",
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
					style = null,
					`$composer`, 6, 0, 131070
				)
			}
			`$composer`.endReplaceGroup()
			`$composer`.startReplaceGroup(1555220916)
			if (name != null) {
				Surface(
					modifier = null,
					shape = MaterialTheme.getShapes(`$composer`,
						MaterialTheme.`$stable`).getSmall(),
					color = MaterialTheme.getColorScheme(
						`$composer`, MaterialTheme.`$stable`).getErrorContainer(),
					contentColor = 0L,
					tonalElevation = 0.0f,
					shadowElevation = 0.0f,
					border = null,
					content = ComposableLambdaKt.rememberComposableLambda(
						-33323420,
						true,
						ConfigDialogContent(name, readOnly, onDismiss, loading,
							saving),
						`$composer`,
						54
					),
					`$composer`,
					12582912,
					121
				)
			}
			`$composer`.endReplaceGroup()
			// The actions are enabled only when nothing is saving or loading and the dialog is not
			// read-only. For example, saving=true disables them even when editable.
			actions.invoke(
				columnScopeComposeSymbol,
				(!saving && !loading) && !readOnly, `$composer`, 6)
			`$composer`.endNode()
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd()
			}
		}
		return Unit
	}
}

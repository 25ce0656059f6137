/*
 * Builds the scrollable body of the user-manager config dialog. It shows a subtitle, a progress
 * bar and text while loading, and an error-coloured box when name is non-null, and it then hands
 * the caller's actions an enabled flag. A LaunchedEffect keyed on name runs a remembered
 * SuspendTask that holds the scroll state. Replace groups bracket each conditional block so
 * remembered slots stay aligned when the branches toggle.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import kotlinx.coroutines.CoroutineScope

import app.support.SuspendTask

// Body of the user-manager config dialog: subtitle, loading indicator, error box and the caller's actions.
class UserConfigDialogContent(
	val name: String?,
	val subtitle: String,
	val loading: Boolean,
	val actions: @Composable ColumnScope.(Boolean) -> Unit,
	val saving: Boolean,
	val readOnly: Boolean,
	val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
	@Composable
	override fun invoke() {
		// The composer and change bits are read directly so the body can manage remembered values
		// and replace groups by hand.
		val `$composer` = currentComposer
		val `$changed` = 0
		if ((`$changed` and 3) == 2 && `$composer`.skipping) {
			`$composer`.skipToGroupEnd()
		} else {
			if (isTraceInProgress()) {
				traceEventStart(
					1025572865,
					`$changed`,
					-1,
					"com.galnemex.mikrotik.ui.usermanager.ConfigDialog.<anonymous> (UserManagerConfigEditorDialogs.kt:91)"
				)
			}
			// Created here rather than inside the Column, so the same state feeds both the scroll
			// modifier and the effect below.
			val rememberScrollState = rememberScrollState(0)
			`$composer`.startReplaceGroup(603996553)
			val t = name
			val keysChanged = `$composer`.changed(t) or
					`$composer`.changed(rememberScrollState)
			// The stored task is reused until name or the scroll state changes. On the first
			// composition the slot is Composer.Empty, which forces a new task to be created.
			var effect = `$composer`.rememberedValue()
			if (keysChanged || effect === Composer.Empty) {
				effect = SuspendTask(t, rememberScrollState, null, 19)
				`$composer`.updateRememberedValue(effect)
			}
			`$composer`.endReplaceGroup()
			// The effect restarts only when name changes. A task that was replaced because the
			// scroll state changed does not relaunch the effect on its own.
			LaunchedEffect(
				t,
				effect as suspend CoroutineScope.() -> Unit,
			)
			val composeUi = Modifier
			// The column grows up to 510dp and scrolls past that, so long content does not stretch
			// the dialog.
			val modifierVerticalScroll = composeUi.fillMaxWidth().heightIn(max =
				Dp(510f)).verticalScroll(rememberScrollState)
			val verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(Dp(8f))
			Column(modifier = modifierVerticalScroll, verticalArrangement = verticalArrangement,
				horizontalAlignment = Alignment.Start) {
			val columnScopeComposeSymbol = this
			Text(
				text = subtitle,
				fontStyle = null,
				fontWeight = null,
				fontFamily = null,
				textDecoration = null,
				textAlign = null,
				style = MaterialTheme.typography.bodySmall
			)
			`$composer`.startReplaceGroup(1555216859)
			if (loading) {
				LinearProgressIndicator(
					modifier = composeUi.fillMaxWidth(),
				)
				Text(
					text = "تحميل البيانات والقوائم…",
					fontStyle = null,
					fontWeight = null,
					fontFamily = null,
					textDecoration = null,
					textAlign = null,
				)
			}
			`$composer`.endReplaceGroup()
			`$composer`.startReplaceGroup(1555220916)
			// The error box appears only while name is non-null. Its content receives readOnly,
			// onDismiss, loading and saving so it can adjust to the dialog's state.
			if (name != null) {
				Surface(
					shape = MaterialTheme.shapes.small,
					color = MaterialTheme.colorScheme.errorContainer,
					border = null,
					content = rememberComposableLambda(
						-33323420,
						true,
						ConfigDialogContent(name, readOnly, onDismiss, loading,
							saving),
					) as @Composable () -> Unit,
				)
			}
			`$composer`.endReplaceGroup()
			// Actions are enabled only when the dialog is not saving, not loading and not
			// read-only. For example, loading = true passes false even when readOnly is false.
			actions.invoke(
				columnScopeComposeSymbol,
				(!saving && !loading) && !readOnly)
			}
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		}
		return Unit
	}
}

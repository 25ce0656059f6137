/*
 * Draws a lock-type picker and, depending on the lock type read from uiState, an animated PIN or
 * pattern setup section below it. The errorMessage and showButton states are handed to the
 * picker's callback object and read back here, so a non-null message shows under the picker,
 * optionally with a button that opens the system security settings. Invoke it from composition
 * inside the Column whose scope is columnScope, because AnimatedVisibility is called on that
 * scope.
 */
package app.settings

import android.content.Intent
import android.provider.Settings
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.DispatchingLambda
import app.backup.patternSetupWidget
import app.backup.pinSetupWidget
import com.galnemex.mikrotik.R

/** Scoped composable: security lock type selection and PIN/pattern config. */
class SecuritySettingsContent(
    val context: Context,
    val viewModel: SettingsViewModel,
    val onAction: () -> Unit,
    val columnScope: ColumnScope,
    val uiState: State<UiState>,
    val errorMessage: MutableState<String?>,
    val showButton: MutableState<Boolean>,
) {
    /**
     * The operator lets a caller draw the content by writing instance() inside a composable.
     */
    @Composable
    operator fun invoke() {
        // Reading the value once gives the picker and both visibility checks the same snapshot,
        // and it subscribes this scope to state changes.
        val state = uiState.value
        lockTypePicker(
            currentLockType = state.lockType,
            onLockTypeSelected = remember(context, viewModel, onAction) {
                // remember keeps one callback instance across recompositions and rebuilds it only
                // when context, viewModel or onAction change.
                DispatchingLambda(
                    context,
                    viewModel,
                    onAction,
                    errorMessage,
                    showButton,
                    3,
                )
            },
        )

        // Copying to a local lets the null check smart-cast it to String for Text.
        val currentError = errorMessage.value
        if (currentError != null) {
            Column(modifier = Modifier.padding(top = 8.dp)) {
                Text(text = currentError, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                // The button needs both a non-null error and showButton set to true.
                if (showButton.value) {
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity Context,
                    // and remember keeps the click lambda stable for a given context.
                    val handle: () -> Unit = remember(context) { { context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } }
                    TextButton(onClick = handle) { Text(stringResource(R.string.settings_lock_biometric)) }
                }
            }
        }

        // Shown only when lockType equals "pin" exactly, so any other value hides this section,
        // which expands on entry and shrinks on exit.
        columnScope.AnimatedVisibility(visible = state.lockType == "pin", enter = expandVertically(), exit = shrinkVertically()) {
            Column(modifier = Modifier.padding(top = 12.dp)) {
                HorizontalDivider(modifier = Modifier.padding(bottom = 12.dp))
                // A non-null pinHash selects the change title, and null selects the setup title.
                Text(
                    text = if (uiState.value.pinHash != null) stringResource(R.string.settings_pin_change) else stringResource(R.string.settings_pin_setup),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge,
                )
                pinSetupWidget(
                    onPinConfirmed = remember(viewModel, onAction) { SecurityActionHandler(viewModel, onAction, 4) },
                )
            }
        }

        // Shown only when lockType equals "pattern", so the two sections are never visible at
        // once.
        columnScope.AnimatedVisibility(visible = state.lockType == "pattern", enter = expandVertically(), exit = shrinkVertically()) {
            Column(modifier = Modifier.padding(top = 12.dp)) {
                HorizontalDivider(modifier = Modifier.padding(bottom = 12.dp))
                // A non-null patternHash selects the change title, and null selects the setup
                // title.
                Text(
                    text = if (uiState.value.patternHash != null) stringResource(R.string.settings_pattern_change) else stringResource(R.string.settings_pattern_setup),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge,
                )
                patternSetupWidget(
                    onPatternConfirmed = remember(viewModel, onAction) { SecurityActionHandler(viewModel, onAction, 5) },
                )
            }
        }
    }
}

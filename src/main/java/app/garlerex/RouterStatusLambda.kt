/*
 * Builds column content for one of three uses, chosen by mode. The fields are untyped and are cast
 * for each mode during composition, so callers must pass matching types. In modes 0 and 1, state
 * must be a MutableState<Boolean>, and callback and onAction must be no-argument functions. In
 * other modes, callback takes one argument, onAction is a DiagnosticReport, and state is a
 * DashboardUiState whenever showExtra is true.
 */
package app.garlerex

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.dashboard.DashboardUiState
import app.ui.queue.DismissAction
import app.dashboard.IndexedValueCallback
import app.dashboard.DiagAlert
import app.dashboard.DiagRow
import app.dashboard.DiagRowWithAction
import app.network2.DiagnosticReport
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/**
 * Column content picked by [mode]: 0 is the router status card menu, 1 the template meta bar menu,
 * anything else the firewall part of the diagnostic report.
 */
class RouterStatusLambda(
    val showExtra: Boolean,
    val state: Any?,
    val callback: Function<*>,
    val onAction: Any?,
    val mode: Int
) {

    // Template meta bar menu (mode 1)
    constructor(
        editGarleRexContent: () -> Unit,
        showBadge: Boolean,
        deleteGarleRexContent: () -> Unit,
        overflowExpanded: MutableState<*>
    ) : this(
        mode = 1,
        showExtra = showBadge,
        state = overflowExpanded,
        callback = editGarleRexContent,
        onAction = deleteGarleRexContent
    )

    @Composable
    operator fun ColumnScope.invoke() {
        when(mode) {
            1 -> {
                // Both menu items share this state. Each onClick passes its callback and this
                // state to DismissAction, with a different integer for each item.
                val menuState = state as MutableState<Boolean>
                DropdownMenuItem(
                    text = TemplateMenuLabels.firstItemLabel,
                    onClick = remember(callback) {
                        DismissAction(callback as () -> Unit, menuState, 25) as () -> Unit
                    },
                    leadingIcon = TemplateMenuLabels.firstItemIcon
                )
                // The onAction item appears only when showExtra is true; the secondary constructor
                // fills that flag from showBadge.
                if (showExtra) {
                    DropdownMenuItem(
                        text = TemplateMenuLabels.secondItemLabel,
                        onClick = remember(onAction) {
                            DismissAction(onAction as () -> Unit, menuState, 26) as () -> Unit
                        },
                        leadingIcon = TemplateMenuLabels.secondItemIcon
                    )
                }
            }
            0 -> {
                val expanded = showExtra
                val menuState = state as MutableState<Boolean>
                // In mode 0 the flag works the other way: the callback item is hidden when
                // showExtra is true. The onAction item below is always shown.
                if (!expanded) {
                    DropdownMenuItem(
                        text = routerRowContent,
                        onClick = remember(menuState, callback) {
                            DismissAction(callback as () -> Unit, menuState, 15) as () -> Unit
                        },
                        leadingIcon = routerStatusContent
                    )
                }
                DropdownMenuItem(
                    text = routerFooterContent,
                    onClick = remember(menuState, onAction) {
                        DismissAction(onAction as () -> Unit, menuState, 16) as () -> Unit
                    },
                    leadingIcon = archiveContent
                )
            }
            else -> {
                val expanded = showExtra
                // These casts run before the showExtra check. callback and onAction must therefore
                // have the right types even when the auto-fix row is hidden.
                val autoFixAction = callback as (Any?) -> Unit
                val report = onAction as DiagnosticReport
                if (expanded) {
                    val problemLabel = stringResource(R.string.dashboard_diag_firewall_status)
                    val problemValue = stringResource(R.string.dashboard_diag_needs_protection)
                    // state is cast only inside this branch, so it is read only when showExtra is
                    // true.
                    val casted = state as DashboardUiState
                    val actionLabel = stringResource(R.string.dashboard_diag_action_auto_fix)
                    val runningAction = casted.isDiagnosticFixRunning
                    val runningDiagnostic = casted.isDiagnosticRunning
                    // Enabled only while neither a fix nor a diagnostic is running; if either flag
                    // is true, the button is disabled.
                    val enabled = !runningAction && !runningDiagnostic
                    DiagRowWithAction(
                        label = problemLabel,
                        value = problemValue,
                        actionLabel = actionLabel,
                        enabled = enabled,
                        onClick = remember(autoFixAction) { IndexedValueCallback(autoFixAction, 10) as () -> Unit },
                        valueColor = LocalExtColors.current.warning
                    )
                }
                val inputLabel = stringResource(R.string.dashboard_diag_fw_input_drop)
                val inputDrop = report.firewallInputDropCount
                val invalidDrop = report.firewallInvalidDropCount
                // The four counters are shown in this order: input, forward, invalid, fast-track.
                // Each is shown as its decimal string.
                DiagRow(inputLabel, inputDrop.toString())
                DiagRow(stringResource(R.string.dashboard_diag_fw_forward_drop), report.firewallForwardDropCount.toString())
                DiagRow(stringResource(R.string.dashboard_diag_fw_invalid_drop), invalidDrop.toString())
                val fastTrack = report.firewallFastTrackCount
                DiagRow(stringResource(R.string.dashboard_diag_fw_fasttrack), fastTrack.toString())
                
                // Each zero counter adds its own alert after the rows. For example, inputDrop 0
                // with invalidDrop 3 shows only the input filter recommendation, and both zero
                // shows both alerts.
                if (inputDrop == 0) {
                    DiagAlert(stringResource(R.string.dashboard_diag_rec_add_filter_input))
                }
                if (invalidDrop == 0) {
                    DiagAlert(stringResource(R.string.dashboard_diag_rec_add_invalid_drop))
                }
            }
        }
    }
}

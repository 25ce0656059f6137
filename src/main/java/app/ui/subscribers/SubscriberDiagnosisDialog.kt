/*
 * Renders the subscriber diagnosis panel as a scrollable column. Every value it shows arrives as a
 * parameter and every user action leaves through a callback, so apart from the scroll position it
 * keeps no state of its own. DiagnosisContent maps a DiagnosisState onto those parameters, routes
 * the callbacks to SessionViewModel, and keeps the overflow menu's open flag in a MutableState
 * that its caller supplies. The optional rows appear or vanish purely through null checks on that
 * state, so they change when the view model updates DiagnosisState and recomposition follows.
 */
package app.ui.subscribers

import app.icons.AppIcons
import app.probe.AccountVerdict
import app.probe.H1ReadOnlyReport
import app.subscriber.SubscriberAction
import app.subscriber.SubscriberDiagnosis
import app.subscriber.SubscriberStatus
import app.subscriber.SubscriberUndo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * While loading is true, the menu button, the description field and the delete, safe-action and
 * undo buttons are all disabled, so none of them can be pressed while busy. The nullable Int
 * parameters are string resource ids and are rendered only when non-null.
 */
@Composable
private fun SubscriberDiagnosisDialog(
    description: String,
    loading: Boolean,
    report: SubscriberDiagnosis?,
    h1Report: H1ReadOnlyReport?,
    reportCopied: Boolean,
    creatingRadius: Boolean,
    radiusRunNotice: Int?,
    pendingDelete: Any?,
    executionVerified: Boolean?,
    actionError: Int?,
    undo: SubscriberUndo?,
    overflowExpanded: Boolean,
    onDescriptionChange: (String) -> Unit,
    onMenuExpandedChange: (Boolean) -> Unit,
    onCreateRadiusClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onSafeActionClick: () -> Unit,
    onUndoClick: () -> Unit,
) {
        // verticalScroll lets the column grow taller than the available space, and
        // rememberScrollState keeps the scroll offset across recompositions.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Box {
                // Sends the negation of overflowExpanded instead of flipping a local flag, so the
                // menu opens only once the caller writes the new value back.
                OutlinedButton(
                    onClick = { onMenuExpandedChange(!overflowExpanded) },
                    enabled = !loading,
                ) {
                    Icon(
                        imageVector = AppIcons.more(),
                        contentDescription = null,
                    )
                }
                // A dismissal, such as a tap outside the menu, always reports false rather than
                // toggling.
                DropdownMenu(
                    expanded = overflowExpanded,
                    onDismissRequest = { onMenuExpandedChange(false) },
                ) {
                    // The click is passed straight through, and the item does not close the menu
                    // itself, so closing the menu depends on the callback.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.sd_create_radius)) },
                        leadingIcon = { Icon(AppIcons.router(), contentDescription = null) },
                        enabled = !creatingRadius,
                        onClick = onCreateRadiusClick,
                    )
                }
            }

            // Each keystroke goes to onDescriptionChange and the field shows whatever description
            // comes back, so the text changes only if the caller stores it; maxLines = 3 caps the
            // visible height.
            OutlinedTextField(
                value = description,
                onValueChange = onDescriptionChange,
                label = { Text(stringResource(R.string.login_failure_diagnosis_hint)) },
                enabled = !loading,
                singleLine = false,
                maxLines = 3,
            )
            Text(
                text = stringResource(R.string.sd_method),
                style = MaterialTheme.typography.bodySmall,
            )
            if (loading) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            // actionError and radiusRunNotice must both be string resource ids because they are
            // passed directly to stringResource.
            if (actionError != null) {
                Text(
                    text = stringResource(actionError),
                    color = MaterialTheme.colorScheme.error,
                )
            }
            if (radiusRunNotice != null) {
                Text(
                    text = stringResource(radiusRunNotice),
                    color = MaterialTheme.colorScheme.primary,
                )
            }
            // Only the presence of pendingDelete matters here, because its content is never read.
            if (pendingDelete != null) {
                TextButton(onClick = onDeleteClick, enabled = !loading) {
                    Text(stringResource(R.string.sd_delete))
                }
            }
            // This value has three states: null hides the line, true shows the verified text and
            // false shows the unknown one.
            if (executionVerified != null) {
                Text(
                    text = stringResource(if (executionVerified) R.string.sd_change_verified else R.string.sd_change_unknown),
                )
            }

            // The probe card is shown only once a probe report exists; the diagnosis report
            // may still be null.
            h1Report?.let { probe ->
                SubscriberDiagnosisCard(report, probe, reportCopied)
            }

            // Offered only when both the router and the probe see the account disabled and no undo is pending.
            val safeAccountAction = h1Report?.outcome == AccountVerdict.DISABLED &&
                report?.cause == SubscriberStatus.DISABLED &&
                report.subscriber.capabilities.contains(SubscriberAction.SET_DISABLED) &&
                undo == null
            // The condition reads report.subscriber without a safe call because the earlier
            // report?.cause comparison can only be true when report is non-null, which lets Kotlin
            // smart-cast it. Because the condition requires undo == null and the undo button below
            // requires undo != null, this section and the undo button never show together.
            if (safeAccountAction) {
                Text(
                    text = stringResource(R.string.h1_v12_safe_action_title),
                    style = MaterialTheme.typography.labelLarge,
                )
                Button(
                    onClick = onSafeActionClick,
                    enabled = !loading,
                ) {
                    Text(stringResource(R.string.h1_close_request_action))
                }
            }

            // This button is shown whenever undo is non-null, whatever the two verdicts are, and
            // its label reuses the enable string.
            if (undo != null) {
                TextButton(
                    onClick = onUndoClick,
                    enabled = !loading,
                ) {
                    Text(stringResource(R.string.w2_enable))
                }
            }
        }
}

/**
 * The diagnosis dialog's body bound to the view model: the description feeds the symptom
 * detection, the safe action and the undo build their preview through startRefresh, and a pending
 * delete is retried through startReconnect. No RADIUS client creation is wired, so that menu item
 * stays disabled.
 */
@Composable
internal fun DiagnosisContent(state: DiagnosisState, viewModel: SessionViewModel, isExpanded: MutableState<Boolean>) {
    // The state names differ from the dialog's: busy becomes loading, notice becomes
    // radiusRunNotice and changeVerified becomes executionVerified. The safe action and the undo
    // differ only in the flag they pass to startRefresh (false and true). reportCopied is fixed to
    // false, and the create item's click only closes the menu.
    SubscriberDiagnosisDialog(
        description = state.description,
        loading = state.busy,
        report = state.report,
        h1Report = state.h1Report,
        reportCopied = false,
        creatingRadius = true,
        radiusRunNotice = state.notice,
        pendingDelete = state.pendingDelete,
        executionVerified = state.changeVerified,
        actionError = state.error,
        undo = state.undo,
        overflowExpanded = isExpanded.value,
        onDescriptionChange = viewModel::onQueryChanged,
        onMenuExpandedChange = { isExpanded.value = it },
        onCreateRadiusClick = { isExpanded.value = false },
        onDeleteClick = { viewModel.startReconnect(true) },
        onSafeActionClick = { viewModel.startRefresh(false) },
        onUndoClick = { viewModel.startRefresh(true) },
    )
}

/*
 * Builds the parts of the subscribers screen: the titles, texts and buttons of the diagnosis,
 * diagnosis-preview, delete and enable/disable preview dialogs, plus a card body and the list for
 * one backend. All of them read one DiagnosisState that is passed down on each recomposition. Its
 * busy flag disables the buttons shown here while a request runs, and its error is a string
 * resource id. The buttons act only through SessionViewModel methods or its invoker. The list
 * keeps its search, filter, selection, expanded card and diagnosis inputs in MutableState holders
 * owned by the caller, so these values outlive the list's own recompositions.
 */
package app.ui.subscribers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.subscriber.DiagnosisSource
import app.subscriber.SubscriberAction
import app.subscriber.SubscriberIdentity
import app.subscriber.SubscriberSummary
import app.subscriber.SymptomType
import com.galnemex.mikrotik.R
import ui.hotspot.HotspotActionInvoker
import app.subscriber.SubscriberActionPreview as ActionPreview

/** Starts the check of the open diagnosis; disabled while one runs (DiagnosisDialogButtons case 0). */
@Composable
internal fun DiagnosisConfirmButton(state: DiagnosisState, viewModel: SessionViewModel) {
    // Builds a new DiagnosisDialogButtons for case 0 on every composition and draws it at once
    // through the current composer. Nothing is remembered, so it always reads the state and view
    // model of this composition.
    DiagnosisDialogButtons(state, viewModel, 0).invoke(currentComposer, 0)
}

/**
 * Closing is blocked while busy, so a running check cannot be dismissed. onDismiss belongs to the
 * caller, and the view model is not touched.
 */
@Composable
internal fun DiagnosisDismissButton(state: DiagnosisState, onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss, enabled = !state.busy) {
        Text(stringResource(R.string.close))
    }
}

/**
 * The subtitle appears only once diagnosisRow is set; while it is null, only the title string
 * shows. For example, a row named "user1" reads "user1 · " followed by backendLabel's text for its
 * source.
 */
@Composable
internal fun DiagnosisTitle(state: DiagnosisState) {
    Column {
        Text(stringResource(R.string.sd_title))
        state.diagnosisRow?.let { row ->
            Text(
                "${row.name} · ${backendLabel(row.identity.source)}",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** Sends the change the diagnosis proposed (DiagnosisDialogButtons case 1, action 7 of the view model's invoker). */
@Composable
internal fun DiagnosisPreviewConfirmButton(state: DiagnosisState, viewModel: SessionViewModel) {
    // Uses the same pattern as DiagnosisConfirmButton with case 1. Which view-model call runs is
    // decided inside DiagnosisDialogButtons.
    DiagnosisDialogButtons(state, viewModel, 1).invoke(currentComposer, 0)
}

/** Closes the preview (DiagnosisDialogButtons case 2, action 8 of the view model's invoker). */
@Composable
internal fun DiagnosisPreviewDismissButton(state: DiagnosisState, viewModel: SessionViewModel) {
    DiagnosisDialogButtons(state, viewModel, 2).invoke(currentComposer, 0)
}

/**
 * The title follows state.undoing: an undo gets the enable wording, and any other preview gets the
 * safe-action title.
 */
@Composable
internal fun DiagnosisPreviewTitle(state: DiagnosisState) {
    Text(stringResource(if (state.undoing) R.string.w2_enable else R.string.h1_v12_safe_action_title))
}

/**
 * The progress bar sits above the preview line, so the line stays readable while a request runs.
 * An error, when present, is resolved from its resource id and drawn last.
 */
@Composable
internal fun DiagnosisPreviewContent(preview: ActionPreview, state: DiagnosisState) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (state.busy) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        PreviewLine(preview)
        state.error?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
    }
}

/** Deletes the delete target once confirmed. */
@Composable
internal fun DeleteConfirmButton(vm: SessionViewModel, state: DiagnosisState) {
    // No row is passed here; which subscriber is affected depends on the view model's own state
    // after requestDelete. Both buttons are disabled while busy.
    TextButton(onClick = { vm.startReconnect(false) }, enabled = !state.busy) {
        Text(stringResource(R.string.action_confirm_delete), color = MaterialTheme.colorScheme.error)
    }
}

@Composable
internal fun DeleteDismissButton(vm: SessionViewModel, state: DiagnosisState) {
    // Cancel calls clearWarning through a method reference. Like confirm, it is disabled while
    // busy, so a running delete cannot be abandoned from this dialog.
    TextButton(onClick = vm::clearWarning, enabled = !state.busy) {
        Text(stringResource(R.string.cancel))
    }
}

@Composable
internal fun DeleteTitle() {
    Text(stringResource(R.string.action_delete))
}

@Composable
internal fun DeleteText(target: SubscriberSummary, state: DiagnosisState) {
    // rememberUpdatedState returns one State that always holds the latest DiagnosisState. Content
    // built once per target can therefore read new busy or error values without being rebuilt.
    val current = rememberUpdatedState(state)
    // SubscriberDetailContent is rebuilt only when target changes, and the remembered result is
    // invoked on every composition.
    remember(target) { SubscriberDetailContent(target, current) }()
}

/** Sends the previewed enable or disable (action 16 of the view model's invoker). */
@Composable
internal fun ActionPreviewConfirmButton(vm: SessionViewModel, state: DiagnosisState) {
    // The invoker is remembered per view model, so the click handler keeps one instance across
    // recompositions. Its arguments name confirm on SessionViewModel, and calling it with no
    // arguments is the button's whole action.
    val confirm = remember(vm) {
        HotspotActionInvoker(0, vm, SessionViewModel::class.java, "confirm", "confirm()V", 0, 16)
    }
    TextButton(onClick = { confirm() }, enabled = !state.busy) {
        Text(stringResource(R.string.ok))
    }
}

@Composable
internal fun ActionPreviewDismissButton(vm: SessionViewModel, state: DiagnosisState) {
    // Cancel resets the view-model state rather than only hiding the dialog. Like OK, it is
    // disabled while busy.
    TextButton(onClick = vm::resetState, enabled = !state.busy) {
        Text(stringResource(R.string.cancel))
    }
}

@Composable
internal fun ActionPreviewTitle(preview: ActionPreview) {
    // preview.disabled is the value after the change (PreviewLine uses it as "after"), so true
    // gives the dialog the disable title.
    Text(stringResource(if (preview.disabled) R.string.w2_disable else R.string.w2_enable))
}

/**
 * The preview type is imported as ActionPreview, so this composable can keep the name
 * SubscriberActionPreview without a clash. It reuses the diagnosis preview body unchanged.
 */
@Composable
internal fun SubscriberActionPreview(preview: ActionPreview, state: DiagnosisState) {
    DiagnosisPreviewContent(preview, state)
}

/** Name, backend and the disabled flag before and after the change. */
@Composable
private fun PreviewLine(preview: ActionPreview) {
    val subscriber = preview.subscriber
    // subscriber.disabled is a nullable Boolean, and null shows the unknown string. The after
    // value is never unknown, because preview.disabled is a plain Boolean.
    val before = when (subscriber.disabled) {
        true -> stringResource(R.string.w2_disabled)
        false -> stringResource(R.string.w2_enabled)
        null -> stringResource(R.string.w2_unknown)
    }
    val after = stringResource(if (preview.disabled) R.string.w2_disabled else R.string.w2_enabled)
    // sd_action_preview takes, in this order, the name, backend, before and after. For example,
    // disabling an enabled row fills before with the enabled text and after with the disabled
    // text.
    Text(
        stringResource(
            R.string.sd_action_preview,
            subscriber.name,
            backendLabel(subscriber.identity.source),
            before,
            after,
        ),
    )
}

/**
 * The body of a subscriber card: name, status and profile, with the actions shown while the card
 * is expanded.
 */
@Composable
internal fun SubscriberCardBody(
    subscriber: SubscriberSummary,
    showRouterLabel: Boolean,
    title: String,
    containerColor: Color,
    canToggle: Boolean,
    isExpanded: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onToggle: () -> Unit,
) {
    // The caller supplies title and containerColor; the color tints the title text, not a
    // background.
    Column(
        modifier = Modifier.fillMaxWidth().padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name all the width left over, so the status title keeps its
            // natural size at the end. maxLines = 1 keeps a long name on a single line.
            Text(
                subscriber.name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
                maxLines = 1,
            )
            Text(
                title,
                modifier = Modifier.padding(horizontal = 4.dp),
                color = containerColor,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        if (showRouterLabel) {
            Text(subscriber.identity.routerKey, style = MaterialTheme.typography.bodySmall)
        }
        // A null profile hides this line; otherwise the profile is formatted into w2_profile.
        subscriber.profile?.let { Text(stringResource(R.string.w2_profile, it), style = MaterialTheme.typography.bodySmall) }
        // The actions are animated in and out with isExpanded. Diagnose reuses onEdit and is
        // always enabled, while canToggle is passed as actionsEnabled for the other actions.
        AnimatedVisibility(visible = isExpanded) {
            SubscriberSummaryActions(
                onDiagnose = onEdit,
                diagnoseEnabled = true,
                subscriber = subscriber,
                onDelete = onDelete,
                actionsEnabled = canToggle,
                onToggleDisable = onToggle,
            )
        }
    }
}

/**
 * The subscriber list of one backend: backend chips, search, status filter and the cards. A tap
 * expands a card; its diagnose action opens the diagnosis dialog and saves its key.
 */
@Composable
internal fun SubscribersContent(
    source: DiagnosisSource,
    subscriberIds: List<SubscriberIdentity>,
    expandedId: MutableState<String?>,
    isExpandedRouterId: MutableState<String?>,
    state: DiagnosisState,
    selected: MutableState<Set<String>>,
    filter: MutableState<Boolean?>,
    vm: SessionViewModel,
    navController: NavController,
    backendKey: String,
    isExpanded: MutableState<Boolean>,
    allowedSources: List<DiagnosisSource>,
    query: MutableState<String>,
    diagnosisSymptom: MutableState<SymptomType?>,
    diagnosisAutoRun: MutableState<Boolean>,
    diagnosisKey: MutableState<String>,
) {
    // A backend change clears the multi-selection, which only holds keys of the listed rows.
    LaunchedEffect(backendKey, subscriberIds) {
        // Keeps only the selected keys that still match some row's toLogicInput(). For example,
        // selection {a, b} with only row a listed becomes {a}. The effect reads state.rows as it
        // was in the composition that launched it.
        selected.value = selected.value.filterTo(mutableSetOf()) { key -> state.rows.any { it.toLogicInput() == key } }
    }
    // Recomputed on every recomposition. A blank query matches every row; otherwise the trimmed
    // query must occur in the name, ignoring case, so " Ann " matches "annex". A null filter
    // matches every row; otherwise row.disabled must equal it.
    val rows = state.rows.filter { row ->
        (query.value.isBlank() || row.name.contains(query.value.trim(), ignoreCase = true)) &&
            (filter.value == null || row.disabled == filter.value)
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Each chip switches the backend through the view model. The chips are locked while
            // busy, so the source cannot change during a request.
            allowedSources.forEach { option ->
                FilterChip(
                    selected = option == source,
                    onClick = { vm.selectSource(option) },
                    label = { Text(backendLabel(option), maxLines = 1) },
                    enabled = !state.busy,
                )
            }
        }
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            label = { Text(stringResource(R.string.w2_search)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Two chips stand for enabled (false) and disabled (true). Tapping the selected chip
            // sets filter back to null, so at most one chip is ever on.
            listOf(false, true).forEach { disabled ->
                FilterChip(
                    selected = filter.value == disabled,
                    onClick = { filter.value = if (filter.value == disabled) null else disabled },
                    label = { Text(stringResource(if (disabled) R.string.w2_disabled else R.string.w2_enabled)) },
                )
            }
        }
        // The progress bar covers both loading and busy.
        if (state.loading || state.busy) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        state.error?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
        // The empty message tells no data apart from no matches. With a blank query and no filter
        // it says there are no subscribers; otherwise it says nothing matches. It stays hidden
        // while loading.
        if (rows.isEmpty() && !state.loading) {
            Text(
                stringResource(if (query.value.isBlank() && filter.value == null) R.string.w2_no_subscribers else R.string.w2_no_matches),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The router label shows only when rows of more than one router are listed.
        val showRouterLabel = state.rows.map { it.identity.routerKey }.distinct().size > 1
        // The router label is decided from all of state.rows, not from the filtered rows, so
        // searching never toggles it.
        LazyColumn(
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // toLogicInput() is the item key, so it must be unique among the rows; LazyColumn
            // rejects duplicate keys. The same string also serves as the expanded id, the
            // selection key and the diagnosis key.
            items(rows, key = { it.toLogicInput() }) { row ->
                val key = row.toLogicInput()
                // Tapping the expanded card collapses it; tapping any other card expands only that
                // one, because expandedId holds a single key. The router key is recorded in both
                // cases. onEdit saves the key and resets the symptom and auto-run states, so they
                // match the null and false passed to diagnose. canToggle requires both that no
                // request is running and that the row has the SET_DISABLED capability.
                SubscriberSummaryCard(
                    subscriber = row,
                    showRouterLabel = showRouterLabel,
                    onClick = {
                        expandedId.value = if (expandedId.value == key) null else key
                        isExpandedRouterId.value = row.identity.routerKey
                    },
                    canToggle = !state.busy && SubscriberAction.SET_DISABLED in row.capabilities,
                    isExpanded = expandedId.value == key,
                    onEdit = {
                        diagnosisKey.value = key
                        diagnosisSymptom.value = null
                        diagnosisAutoRun.value = false
                        vm.diagnose(row, null, false)
                    },
                    onDelete = { vm.requestDelete(row) },
                    onToggle = { vm.toggleDisabled(row) },
                )
            }
        }
    }
}

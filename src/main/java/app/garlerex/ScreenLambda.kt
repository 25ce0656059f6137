/*
 * Renders one of twelve Compose content blocks, picked by an integer variant, from two untyped
 * payloads whose meaning changes per variant. Each branch casts first and second to the types it
 * expects, so a caller must pair the variant with matching arguments or composition fails with a
 * ClassCastException. Most click handlers are built inside remember, keyed by the view model,
 * callback or item they capture, so the same handler object is reused across recompositions until
 * a key changes.
 */
package app.garlerex

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate

import app.ui.bridge.BridgeHostsViewModel
import app.ui.bridge.BridgeSettingsPanel
import app.ui.bridge.UiState as BridgeUiState
import app.ui.bridge.chartPalette


import app.ui.common.SharedUiComponents

import app.icons.AppIcons

import app.ui.neighbors.NeighborsMenuLabels
import app.ui.neighbors.NeighborsMenuAction
import app.ui.neighbors.NeighborsViewModel

import app.ui.notifications.NotificationFilterLabels
import app.ui.notifications.FilterState
import app.ui.notifications.FlowIncrementAction
import app.ui.notifications.NotificationCenterViewModel


import app.topology2.HierarchyReason

import app.ui.customers.CustomerDialogLabels
import app.ui.customers.CustomerUiState
import app.ui.customers.DeviceMode

import ui.automation.ActionInvoker
import ui.automation.StaleTasksCard

import ui.alerts.AlertsViewModel
import ui.alerts.StateUpdater

import ui.networktree.HealthReasonContent


import ui.cardgenerator.SaveActionIcon

import com.galnemex.mikrotik.data.model.ColorTheme
import ui.cardgenerator.CardGeneratorViewModel
import ui.cardgenerator.CardInfoFieldsContent
import ui.cardgenerator.CardPrintUiState
import ui.cardgenerator.ColorThemePicker
import ui.cardgenerator.EditorActionHandler
import ui.cardgenerator.EditorState
import ui.cardgenerator.IconSectionCard
import ui.cardgenerator.QuerySort
import ui.cardgenerator.TemplateEditorBarIcons
import ui.cardgenerator.TemplateEditorViewModel

/** Composable content blocks shared by several screens, selected by [variant]. */
class ScreenLambda(
    val variant: Int,
    val first: Any?,
    val second: Any?
) {
    /**
     * The scope parameter is never read. The unchecked casts target generic State, MutableState,
     * function and collection types, whose type arguments are erased at runtime, so a mismatched
     * payload fails only where a value is later used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        // Any variant outside 0 to 10, negatives included, falls through to the customer filter
        // chips in else.
        when (variant) {
            // first holds the raw error message, which friendlyError rewrites before display. The
            // retry action is created once per viewModel instance.
            0 -> {
                val viewModel = second as GarleRexViewModel
                SharedUiComponents.errorWithRetry(
                    SharedUiComponents.friendlyError(first as String),
                    remember(viewModel) { RefreshDashboardAction(viewModel, 2) }
                )
            }
            // This is the same error-with-retry layout as variant 0, but for alerts, with the
            // retry built from StateUpdater.
            1 -> {
                val viewModel = second as AlertsViewModel
                SharedUiComponents.errorWithRetry(
                    SharedUiComponents.friendlyError(first as String),
                    remember(viewModel) { StateUpdater(viewModel, 4) }
                )
            }
            // The stale task list is drawn inside a card tinted with the theme's errorContainer
            // colour. second is passed through unchanged as the card's callback.
            2 -> {
                Card(
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
                ) {
                    StaleTasksCard(first as ArrayList<*>, second as () -> Unit)
                }
            }
            // Both items receive the same expanded state and view model. They differ only in the
            // index, 0 or 1, given to NeighborsMenuAction.
            3 -> {
                val menuExpanded = second as MutableState<Boolean>
                val viewModel = first as NeighborsViewModel
                DropdownMenuItem(
                    text = NeighborsMenuLabels.firstItemText,
                    onClick = remember(viewModel) { NeighborsMenuAction(viewModel, menuExpanded, 0) }
                )
                DropdownMenuItem(
                    text = NeighborsMenuLabels.secondItemText,
                    onClick = remember(viewModel) { NeighborsMenuAction(viewModel, menuExpanded, 1) }
                )
            }
            // Reading uiState.value here makes this block recompose when the bridge state changes.
            // Each of the three toggles is a bound reference to the same viewModel.
            4 -> {
                val uiState = second as State<BridgeUiState>
                val palette = chartPalette
                val viewModel = first as BridgeHostsViewModel
                BridgeSettingsPanel(
                    uiState.value,
                    viewModel::toggleCharts,
                    viewModel::toggleShowPorts,
                    viewModel::toggleAutoRefresh
                )
            }
            // The reason content sits on a surface with 14 dp rounded corners. first is the
            // hierarchy reason and second is the list shown with it.
            5 -> {
                Surface(
                    shape = RoundedCornerShape(14.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerHigh
                ) {
                    HealthReasonContent(first as HierarchyReason, second as List<*>)
                }
            }
            // The leading "all" chip is selected exactly when sourceFilter is null, and its
            // handler is remembered per viewModel.
            6 -> {
                val viewModel = first as NotificationCenterViewModel
                val filterState = second as State<FilterState>
                FilterChip(
                    selected = filterState.value.sourceFilter == null,
                    onClick = remember(viewModel) { FlowIncrementAction(viewModel, 4) as () -> Unit },
                    label = NotificationFilterLabels.allFilterLabel,
                    leadingIcon = NotificationFilterLabels.allFilterIcon
                )
                // Chips follow the order of routers. Each router's handler is remembered under its
                // own id, so chips do not share lambdas. Example: with router ids a and b and
                // sourceFilter b, only the b chip is selected and the all chip is not.
                for ((key, title) in filterState.value.routers.map { it.id to it.label }) {
                    val selected = filterState.value.sourceFilter == key
                    FilterChip(
                        selected = selected,
                        onClick = remember(viewModel, filterState, key) {
                            { viewModel.setSourceFilter(key) }
                        },
                        label = { Text(title) }
                    )
                }
            }
            // Undo is enabled while the undo stack is non-empty or a stateBeforeChange is held.
            // Redo depends only on the redo stack. Each click handler is wrapped by
            // rememberDebouncedClick.
            7 -> {
                val editorState = second as State<EditorState>
                val viewModel = first as TemplateEditorViewModel
                IconButton(
                    onClick = SharedUiComponents.rememberDebouncedClick(remember(viewModel) { EditorActionHandler(viewModel, 3) }),
                    enabled = !viewModel.undoStack.isEmpty() || viewModel.stateBeforeChange != null,
                    content = TemplateEditorBarIcons.undoIcon
                )
                IconButton(
                    onClick = SharedUiComponents.rememberDebouncedClick(remember(viewModel) { EditorActionHandler(viewModel, 4) }),
                    enabled = !viewModel.redoStack.isEmpty(),
                    content = TemplateEditorBarIcons.redoIcon
                )
                // Save follows isDirty from the editor state, not the undo or redo stacks.
                IconButton(
                    onClick = SharedUiComponents.rememberDebouncedClick(remember(viewModel) { EditorActionHandler(viewModel, 5) }),
                    enabled = editorState.value.isDirty,
                    content = { SaveActionIcon(editorState) }
                )
            }
            // first supplies the current colour theme and second the editor view model. The
            // remembered handler passes updateTemplate a copy call that names only colorTheme, so
            // every other property of the template keeps its value.
            8 -> {
                val viewModel = second as TemplateEditorViewModel
                ColorThemePicker(
                    (first as CardTemplate).colorTheme,
                    remember(viewModel) { { theme: ColorTheme -> viewModel.updateTemplate { copy(colorTheme = theme) } } },
                    Modifier
                )
            }
            // The section title comes from a string resource and the icon from AppIcons. The card
            // body gets the print state and the generator view model.
            9 -> {
                IconSectionCard(
                    stringResource(R.string.card_section_card_info),
                    AppIcons.cardIcon()
                ) {
                    CardInfoFieldsContent(first as CardPrintUiState, second as CardGeneratorViewModel)
                }
            }
            // One item is shown per QuerySort entry, in declaration order, labelled with the
            // entry's name. Only the entry equal to selectedSort gets the leading icon. Each
            // handler is remembered per callback and entry.
            10 -> {
                val sorts = QuerySort.entries
                val selectedSort = first as QuerySort
                val onSortSelected = second as (QuerySort) -> Unit
                for (sort in sorts) {
                    DropdownMenuItem(
                        text = { Text(sort.name) },
                        onClick = remember(onSortSelected, sort) { ActionInvoker(17, onSortSelected, sort) as () -> Unit },
                        leadingIcon = if (sort == selectedSort) TemplateEditorBarIcons.selectedIcon else null
                    )
                }
            }
            else -> {
                // Each chip is selected when kindFilter equals its mode. With kindFilter DEVICES,
                // only the second chip is selected. With any other value, neither chip is. Both
                // handlers are remembered per onModeSelected.
                val uiState = first as CustomerUiState
                val onModeSelected = second as (DeviceMode) -> Unit
                FilterChip(
                    selected = uiState.kindFilter == DeviceMode.CUSTOMERS,
                    onClick = remember(onModeSelected) { { onModeSelected(DeviceMode.CUSTOMERS) } },
                    label = CustomerDialogLabels.customersLabel
                )
                FilterChip(
                    selected = uiState.kindFilter == DeviceMode.DEVICES,
                    onClick = remember(onModeSelected) { { onModeSelected(DeviceMode.DEVICES) } },
                    label = CustomerDialogLabels.devicesLabel
                )
            }
        }
    }
}

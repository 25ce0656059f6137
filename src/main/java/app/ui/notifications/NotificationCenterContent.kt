/*
 * Draws the notification center screen as a callable object whose constructor holds every value
 * and callback, and whose invoke builds the whole layout. The layout is a column with a back
 * button, filter chips and a search field that animate in and out, an optional error banner, and
 * one body picked by the ordinal of viewMode. Two confirmation dialogs follow the column. The
 * caller owns searchVisible, showClearDialog and showDeleteDialog, and this code writes to them.
 * uiState is read on every call, so filter, error and notification changes show up without
 * building a new instance.
 */
package app.ui.notifications

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.galnemex.mikrotik.R
import common.ErrorBanner
import common.localizedError
import app.icons.AppIcons

/**
 * Constructor values are fixed for each instance, but the State and MutableState fields are read
 * inside invoke, so those parts stay live across recompositions.
 */
class NotificationCenterContent(
    private val contentPadding: PaddingValues,
    private val controller: NavController,
    private val expandedLayout: Boolean,
    private val searchQuery: String,
    private val viewMode: NotificationViewMode,
    private val actions: NotificationCenterViewModel,
    private val searchVisible: MutableState<Boolean>,
    private val notifications: List<*>,
    private val selectedFilter: String,
    private val filterText: String,
    private val onItemClick: (Any?) -> Unit,
    private val uiState: State<FilterState>,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val showClearDialog: MutableState<Boolean>,
    private val showDeleteDialog: MutableState<Boolean>
) {
    /**
     * Being an operator lets the caller write content(innerPadding) like a composable lambda, for
     * example as a scaffold body.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The two padding calls add up, so scaffold insets of 56dp plus a contentPadding of 8dp
        // give a 64dp top inset.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(contentPadding)
        ) {
            // On an expanded layout the button sits at the end and is capped at 420dp wide;
            // otherwise it spans the width. Both keep the same 12dp by 10dp outer padding.
            Button(
                onClick = { controller.popBackStack() },
                modifier = if (expandedLayout) {
                    Modifier
                        .align(Alignment.End)
                        .widthIn(max = 420.dp)
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                },
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp)
            ) {
                Text(text = stringResource(R.string.action_back))
            }
            // Chips also stay visible when a type or source filter is set, even with an empty
            // list, so a user whose filters hide everything can still reach them to change them.
            AnimatedVisibility(
                visible = uiState.value.notifications.isNotEmpty() ||
                    uiState.value.typeFilter != null ||
                    uiState.value.sourceFilter != null,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                FilterChipsSection(actions, uiState, context)
            }
            // A non-blank query keeps the field on screen when nothing matches. A query made only
            // of spaces counts as blank, so with no notifications the field collapses.
            AnimatedVisibility(
                visible = uiState.value.notifications.isNotEmpty() || !searchQuery.isBlank(),
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                SearchFieldSection(searchVisible, searchQuery)
            }
            // Only in LIST mode is the error shown as a dismissible banner above the list; in the
            // branch for ordinal 1 the error takes the whole body and offers retry instead.
            if (viewMode == NotificationViewMode.LIST) {
                val errorMessage = uiState.value.errorMessage
                if (errorMessage != null) {
                    ErrorBanner(localizedError(errorMessage), { actions.dismissError() })
                }
            }
            // Ordinal 5 is LIST; ordinals 0 to 4 are the loading, error and empty states.
            when (viewMode.ordinal) {
                0 -> NotificationLoading(Modifier.fillMaxSize())
                // A null errorMessage is passed to localizedError as an empty string.
                1 -> ErrorBanner(
                    localizedError(uiState.value.errorMessage ?: ""),
                    { actions.retry() },
                    Modifier.fillMaxWidth()
                )
                // Ordinal 2 relies entirely on NotificationEmptyState defaults for icon, text and
                // action.
                2 -> NotificationEmptyState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(32.dp)
                )
                // Ordinal 3 shows the filtered-empty message, and its action asks
                // actions.clearFilters to reset the filters.
                3 -> NotificationEmptyState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(32.dp),
                    icon = AppIcons.emptyStateIcon(),
                    title = stringResource(R.string.notif_filtered_empty_title),
                    subtitle = stringResource(R.string.notif_filtered_empty_subtitle),
                    actionLabel = stringResource(R.string.action_clear_filters),
                    onAction = { actions.clearFilters() }
                )
                // Ordinal 4 only hides the search by setting searchVisible to false; searchQuery
                // is a constructor value and is not changed here.
                4 -> NotificationEmptyState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(32.dp),
                    icon = AppIcons.emptyStateIcon(),
                    title = stringResource(R.string.notif_search_empty_title),
                    subtitle = stringResource(R.string.notif_search_empty_subtitle),
                    actionLabel = stringResource(R.string.action_clear_search),
                    onAction = { searchVisible.value = false }
                )
                // The list gets a 2dp gap between rows. notificationItems receives the
                // notifications, filter values, snackbar host and click callback unchanged.
                5 -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    notificationItems(
                        notifications,
                        actions,
                        selectedFilter,
                        filterText,
                        snackbarHostState,
                        onItemClick
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // This dialog is drawn after the column, so it overlays the screen. Confirm closes it
        // first and then calls clearAll; cancel and an outside tap only close it.
        if (showClearDialog.value) {
            AlertDialog(
                onDismissRequest = { showClearDialog.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        showClearDialog.value = false
                        actions.clearAll()
                    }) {
                        Text(text = stringResource(R.string.action_confirm))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showClearDialog.value = false }) {
                        Text(text = stringResource(R.string.action_cancel))
                    }
                },
                title = { Text(text = stringResource(R.string.notif_clear_all_title)) },
                text = { Text(text = stringResource(R.string.notif_clear_all_message)) }
            )
        }
        // Same pattern as the clear dialog, but confirm calls deleteRead after setting
        // showDeleteDialog to false.
        if (showDeleteDialog.value) {
            AlertDialog(
                onDismissRequest = { showDeleteDialog.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        showDeleteDialog.value = false
                        actions.deleteRead()
                    }) {
                        Text(text = stringResource(R.string.action_confirm))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDeleteDialog.value = false }) {
                        Text(text = stringResource(R.string.action_cancel))
                    }
                },
                title = { Text(text = stringResource(R.string.notif_delete_read_title)) },
                text = { Text(text = stringResource(R.string.notif_delete_read_message)) }
            )
        }
    }
}

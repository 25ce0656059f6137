/*
 * Builds the log screen body inside a box scope. Top to bottom, it shows a scrollable strip of
 * status badges, a loading bar, collapsible search and filter bars, an optional error row, and
 * then either an empty-state card or the lazy log list. All display data is read from
 * uiState.value during composition, so a change to that state recomposes the parts that read it.
 * The three MutableState flags belong to the caller and are only read or passed on here. The rows
 * come from viewModel.filteredEntries(), not from the raw uiState logs, and are handed to
 * DispatchingLambda for drawing.
 */
package app.ui.logs

import app.compose.helpers.ComposableBridge

import app.compose.helpers.asSlot

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.dashboard.DispatchingLambda
import app.reports.ScreenSectionLambda
import app.ui.common.AppTopLoadingBar
import app.ui.common.SharedUiComponents
import app.icons.AppIcons
import app.ui.queue.SetFlagAction

/**
 * Implements the composable box-scoped function type, so an instance can be passed directly as the
 * content slot of a box container. The BoxScope argument itself is never used.
 */
class LogListContent(
    val viewModel: LogsViewModel,
    val listState: LazyListState,
    val uiState: State<LogUiState>,
    val context: Context,
    val clearRequested: MutableState<Boolean>,
    val showSearchBar: MutableState<Boolean>,
    val showFilterBar: MutableState<Boolean>,
) : @Composable (BoxScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: BoxScope) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Badges sit in a horizontally scrollable row, so on a narrow screen the extra badges
            // scroll instead of wrapping or being clipped.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceContainerLow)
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp, vertical = 7.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Counts every entry loaded in uiState, not the filtered list shown below: with
                // 200 logs of which 12 match, this badge still reads 200.
                LogBadge("\uD83D\uDCCB ${uiState.value.logs.size}")
                // The filter badge appears only while at least one topic filter is active, and it
                // shows how many filters there are, not which ones.
                if (uiState.value.activeTopicFilters.isNotEmpty()) {
                    LogBadge("\uD83D\uDD0D ${uiState.value.activeTopicFilters.size}")
                }
                LogBadge("\uD83D\uDD24 ${uiState.value.fontSize}sp")
                LogBadge(if (uiState.value.useArabic) "\u0639" else "EN")
                if (uiState.value.liveRefresh) {
                    val cd = uiState.value.liveRefreshCountdown
                    // A positive countdown becomes the format argument of log_8; zero or a
                    // negative value switches to the plain log_7 text.
                    LogBadge(if (cd > 0) stringResource(R.string.log_8, cd) else stringResource(R.string.log_7))
                    // This remember has no keys, so the SetFlagAction keeps the clearRequested
                    // instance from the first composition even if a different state object is
                    // passed later.
                    TextButton(
                        onClick = remember { SetFlagAction(clearRequested, 0) },
                        modifier = Modifier.height(24.dp),
                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp),
                        content = ScreenSectionLambda(6, uiState).asSlot<@Composable RowScope.() -> Unit>()
                    )
                }
            }
            AppTopLoadingBar(isLoading = uiState.value.isLoading)
            // Each bar stays in the layout only while its flag is true. It expands and fades in,
            // then shrinks and fades out, which moves the list below it down or up.
            AnimatedVisibility(
                visible = showSearchBar.value,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
                content = { SearchFieldContent(viewModel, uiState) }
            )
            AnimatedVisibility(
                visible = showFilterBar.value,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
                content = { FilterChipsContent(viewModel, uiState) }
            )
            val errorMsg = uiState.value.error
            if (errorMsg != null) {
                // Keyed on viewModel, so the retry action is rebuilt only when a different view
                // model arrives.
                SharedUiComponents.errorWithRetry(
                    message = SharedUiComponents.friendlyError(errorMsg),
                    onRetry = remember(viewModel) { ResetStateAction(viewModel, 3) },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                )
            }
            // The filtering runs again on every recomposition of this block.
            val filteredLogs = viewModel.filteredEntries()
            // The empty card needs all three conditions. An empty result while loading, or after
            // an error, still takes the list branch, which then draws no rows under the loading
            // bar or the error row.
            if (filteredLogs.isEmpty() && !uiState.value.isLoading && uiState.value.error == null) {
                SharedUiComponents.emptyStateCard(
                    icon = AppIcons.emptyLogsIcon(),
                    title = stringResource(R.string.logs_empty),
                    message = stringResource(R.string.logs_empty_subtitle),
                )
            } else {
                // The remember keys are compared by equality, so a new but equal filtered list
                // reuses the old item lambda. uiState is the State holder itself, so a change in
                // its value does not rebuild the lambda.
                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    modifier = Modifier,
                    content = remember(filteredLogs, uiState, context) {
                        DispatchingLambda(filteredLogs, context, uiState, 16) as LazyListScope.() -> Unit
                    }
                )
            }
        }
    }
}

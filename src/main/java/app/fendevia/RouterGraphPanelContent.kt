/*
 * Draws the router graph card: a header whose title, subtitle and source pill switch between local
 * and router wording, then a body chosen by the load status. The body is a loading placeholder,
 * the router's own graph image, a locally sampled history chart, or a message panel with one
 * action. The caller supplies the status and the graph UI state, and is notified only through the
 * enable and retry callbacks. A caption under the body appears only while the router image is
 * shown.
 */
package app.fendevia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

@Composable
internal fun RouterGraphPanelContent(
    state: LoadStatus,
    graph: UiState,
    onEnable: () -> Unit,
    onRetry: () -> Unit
) {
    Column(
        modifier = Modifier.padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets the text column take all the width the pill does not, so the pill sits
            // at the row's end and long titles wrap instead of pushing it out.
            Column(
                modifier = Modifier.weight(1.0f),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Only LOCAL_FALLBACK switches to local wording; every other status, including
                // errors and loading, keeps the router title.
                val title: String = stringResource(
                    if (state == LoadStatus.LOCAL_FALLBACK) R.string.graph_v2_local_history_title
                    else R.string.graph_v2_router_history_title
                )
                Text(
                    text = title,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                val subtitle: String = stringResource(
                    if (state == LoadStatus.LOCAL_FALLBACK) R.string.graph_v2_local_history_subtitle
                    else R.string.graph_v2_router_history_subtitle
                )
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Follows the same rule as the title, so header and pill always name the same source.
            val source: String = stringResource(
                if (state == LoadStatus.LOCAL_FALLBACK) R.string.graph_v2_source_local
                else R.string.graph_v2_source_router
            )
            sourcePill(text = source, color = MaterialTheme.colorScheme.tertiary)
        }

        // IDLE and LOADING share the placeholder, READY and LOCAL_FALLBACK each get their own
        // body, and every remaining status falls to the message panel below.
        when (state) {
            LoadStatus.IDLE, LoadStatus.LOADING -> {
                graphLoadingPlaceholder()
            }
            LoadStatus.READY -> {
                routerImagePanel(graph.routerGraphImage)
            }
            LoadStatus.LOCAL_FALLBACK -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.graph_v2_local_fallback_info),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // The chart is fixed at 260dp tall, and its time window comes from the
                    // selected history range, so changing the range rescales the chart without
                    // touching the samples.
                    localHistoryChart(
                        graph.localSamples,
                        Modifier.fillMaxWidth().height(260.dp),
                        graph.historyRange.windowMillis()
                    )
                    // The sample count is formatted into the string resource, so an empty sample
                    // list still shows a line, with a count of 0.
                    Text(
                        text = stringResource(R.string.graph_v2_sample_count, graph.localSamples.size),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            else -> {
                val selectedRouterInterface: String? = graph.selectedInterface
                val enabling: Boolean = graph.isGraphingEnableInProgress
                // Each listed status maps to an icon, a title resource and a body resource; the
                // raw text slot is null in every case shown here.
                val message: GraphMessage = when (state) {
                    LoadStatus.DISABLED -> GraphMessage(
                        AppIcons.disabled(), null,
                        R.string.graph_v2_disabled_title, R.string.graph_v2_disabled_body
                    )
                    LoadStatus.WEB_UNAVAILABLE -> GraphMessage(
                        AppIcons.CloudOff, null,
                        R.string.graph_v2_web_unavailable_title, R.string.graph_v2_web_unavailable_body
                    )
                    LoadStatus.ACCESS_REQUIRED -> GraphMessage(
                        AppIcons.access(), null,
                        R.string.graph_v2_access_title, R.string.graph_v2_access_body
                    )
                    LoadStatus.LOGIN_REQUIRED -> GraphMessage(
                        AppIcons.loginIcon(), null,
                        R.string.graph_v2_login_title, R.string.graph_v2_login_body
                    )
                    LoadStatus.NOT_READY -> GraphMessage(
                        AppIcons.notReady(), null,
                        R.string.graph_v2_not_ready_title, R.string.graph_v2_not_ready_body
                    )
                    LoadStatus.INVALID_INTERFACE -> GraphMessage(
                        AppIcons.warning(), null,
                        R.string.graph_v2_invalid_title, R.string.graph_v2_invalid_body
                    )
                    // LOAD_ERROR passes no text, so the load-error body resource is used.
                    LoadStatus.LOAD_ERROR -> GraphMessage(
                        AppIcons.warning(), null,
                        R.string.graph_v2_load_error_title, R.string.graph_v2_load_error_body
                    )
                    else -> GraphMessage(
                        AppIcons.router(), null,
                        R.string.graph_v2_load_error_title, R.string.graph_v2_loading_body
                    )
                }
                val panelTitle: String = stringResource(message.title)
                val text: String? = message.text
                // Raw text, when present, is passed through friendlyError rather than shown as is;
                // otherwise the body resource is looked up.
                val panelBody: String = if (text != null) {
                    SharedUiComponents.friendlyError(text)
                } else {
                    stringResource(message.body)
                }
                // Every status except DISABLED shows Retry; DISABLED shows the in-progress label
                // while enabling runs and the enable label otherwise.
                val panelActionLabel: String = stringResource(
                    if (state != LoadStatus.DISABLED) R.string.action_retry
                    else if (enabling) R.string.graph_v2_enabling_graphing
                    else R.string.graph_v2_enable_graphing
                )
                // Paired with the label above: DISABLED calls onEnable and every other status
                // calls onRetry.
                val panelAction: () -> Unit = if (state == LoadStatus.DISABLED) onEnable else onRetry
                // The enabling flag disables the button in every message state, so Retry is also
                // greyed out while an enable request is in progress.
                val panelActionEnabled: Boolean = !enabling
                graphMessagePanel(
                    message.icon,
                    panelTitle,
                    panelBody,
                    panelActionLabel,
                    panelAction,
                    panelActionEnabled
                )
            }
        }

        // Checks the same status as the body, so the caption only appears under the router's image
        // and never under the local chart or a message.
        if (state == LoadStatus.READY) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = AppIcons.router(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Text(
                    text = stringResource(R.string.graph_v2_actual_router_image),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

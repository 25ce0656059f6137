/*
 * Renders one small piece of UI chosen by an integer kind, casting the shared State's value to the
 * type that kind expects. The scope argument is never read, so the same class works under any
 * receiver. If a kind is paired with a state of another type, the `as` cast throws
 * ClassCastException during composition. Kinds 0 to 8 each have their own branch, and every other
 * value falls through to the queue footer.
 */
package app.reports

import app.compose.helpers.ComposableBridge

import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.galnemex.mikrotik.R

import app.ui.files.UiState as FilesUiState
import ui.hotspot.ClientListUiState
import app.ui.bridge.UiState as BridgeUiState
import app.support.SupportState
import app.ui.logs.LogUiState
import app.ui.logs.LogBadgeContent
import ui.accesspoints.UiState as ApUiState
import app.theme.LocalExtColors
import app.theme.ThemeColors
import app.ui.queue.UiState as QueueUiState

// Shared content for several screens; each kind reads its own state type and receiver scope.
internal class ScreenSectionLambda(
    private val kind: Int,
    private val uiState: State<*>
) : @Composable (Any) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(scope: Any) {
        // Any kind outside 0..8, including negative values, reaches the else branch and is read as
        // the queue state.
        when (kind) {
            0 -> {
                // A null error still renders the row, with an empty message. UsageReportsContent2
                // adds kind 0 only when error is non-null.
                val error = (uiState.value as UiState).error
                ReportNoticeRow(true, MaterialTheme.colorScheme.error, error ?: "")
            }
            // Kinds 1, 2, 7 and the else branch differ only in which state type supplies
            // footerState to listFooter.
            1 -> listFooter((uiState.value as FilesUiState).footerState)
            2 -> listFooter((uiState.value as ClientListUiState).footerState)
            3 -> {
                val thread = (uiState.value as SupportState).thread
                // Only a thread whose status is exactly "closed" offers reopen. A null thread or
                // any other status offers close.
                Text(
                    stringResource(
                        if (thread?.status == "closed") R.string.support_reopen else R.string.support_close
                    )
                )
            }
            // Kind 4's state holds a bare Number rather than a UI state. A value of 3.7 shows "3",
            // because toInt drops the fraction.
            4 -> Text((uiState.value as Number).toInt().toString())
            5 -> {
                // The badge needs live refresh on and a positive countdown; a countdown of zero hides it.
                if ((uiState.value as LogUiState).liveRefresh && (uiState.value as LogUiState).liveRefreshCountdown > 0) {
                    Badge(
                        containerColor = LocalExtColors.current.info,
                        content = { LogBadgeContent(uiState as State<LogUiState>) }
                    )
                }
            }
            // The log count fills the format argument of log_9; 12 logs put 12 into that string.
            6 -> Text(
                stringResource(R.string.log_9, (uiState.value as LogUiState).logs.size),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp
            )
            7 -> listFooter((uiState.value as BridgeUiState).footerState)
            8 -> {
                // A missing scan counts as zero issues, and zero shows no badge.
                val findingCount = (uiState.value as ApUiState).hierarchyScanReport?.issues?.size ?: 0
                if (findingCount > 0) {
                    Badge(
                        containerColor = MaterialTheme.colorScheme.secondaryContainer,
                        content = { Text(findingCount.toString()) }
                    )
                }
            }
            else -> listFooter((uiState.value as QueueUiState).footerState)
        }
    }
}

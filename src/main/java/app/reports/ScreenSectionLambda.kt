package app.reports

import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.galnemex.mikrotik.R

import app.ui.files.FilesComponents
import app.ui.files.UiState as FilesUiState
import ui.hotspot.HotspotActiveClientsScreenKt
import ui.hotspot.ClientListUiState
import app.ui.bridge.BridgeHostsScreenKt
import app.ui.bridge.UiState as BridgeUiState
import app.support.SupportState
import app.ui.logs.LogUiState
import app.ui.logs.LogBadgeContent
import app.topology2.ScanReport
import app.theme.ThemeKt
import app.theme.ThemeColors
import app.ui.queue.QueueComposablesKt
import app.ui.queue.UiState as QueueUiState
import ui.diagnostics.TreeBadgeLambda

// Shared content for several screens; each kind reads its own state type and receiver scope.
internal class ScreenSectionLambda(
    private val kind: Int,
    private val uiState: State<*>
) : (Any, Composer, Int) -> Unit {

    /**
     * Each branch casts the state value to its own type, so a kind paired with a state of another
     * type throws ClassCastException.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // A null error becomes an empty message instead of skipping the banner.
                val error = (uiState.value as UiState).error
                ButtonContent2.messageBanner(error ?: "", true, composer, 48)
            }
            1 -> FilesComponents.listFooter((uiState.value as FilesUiState).footerState, composer, 0)
            2 -> HotspotActiveClientsScreenKt.listFooter((uiState.value as ClientListUiState).footerState, composer, 0)
            3 -> {
                val thread = (uiState.value as SupportState).thread
                Text(
                    stringResource(
                        if (thread?.status == "closed") R.string.support_reopen else R.string.support_close
                    )
                )
            }
            // This kind expects the state value to be a Number and shows its integer part, so 3.7
            // shows as "3".
            4 -> Text((uiState.value as Number).toInt().toString())
            5 -> {
                // The badge needs both the flag and a positive count; a count of zero hides it.
                if ((uiState.value as LogUiState).showBadge && (uiState.value as LogUiState).badgeCount > 0) {
                    Badge(
                        containerColor = composer.consume(ThemeKt.localColors).badgeContainer,
                        content = LogBadgeContent(uiState)
                    )
                }
            }
            6 -> Text(
                stringResource(R.string.log_9, (uiState.value as LogUiState).count),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp
            )
            7 -> BridgeHostsScreenKt.listFooter((uiState.value as BridgeUiState).footerState, composer, 0)
            8 -> {
                // A missing scan or missing findings counts as zero, and zero shows no badge.
                val findingCount = (uiState.value as ScanReport).lastScan?.findings?.size ?: 0
                if (findingCount > 0) {
                    Badge(
                        containerColor = MaterialTheme.colorScheme.secondaryContainer,
                        content = TreeBadgeLambda(findingCount, 1)
                    )
                }
            }
            else -> QueueComposablesKt.listFooter((uiState.value as QueueUiState).footerState, composer, 0)
        }
    }
}

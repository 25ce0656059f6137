/*
 * Shows one MAC login finding as a short localized sentence chosen by its status, with the raw
 * evidence printed below it. Evidence is left out when it is empty or only whitespace, or when the
 * status is PARTIAL. For example, an ACTIVE finding whose evidence is "  " shows only the
 * sentence. The function extends ColumnScope, so it must be called from a column-scoped parent
 * such as a Card's content.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.router.MacLoginFinding
import app.router.MacStatus
import app.ui.common.LtrText
import com.galnemex.mikrotik.R

@Composable
internal fun ColumnScope.MacLoginReportCardContent(report: MacLoginFinding) {
    // The 14.dp padding sets the text in from the card's edge, and the 6.dp spacing keeps the
    // status sentence and the evidence line apart.
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The when is used as a value, so Kotlin requires it to cover every MacStatus. If a status
        // is added to that enum, this code will not compile until the new status gets its own
        // string resource here.
        Text(
            stringResource(
                when (report.kind) {
                    MacStatus.ACTIVE -> R.string.mac_check_active
                    MacStatus.MAC_DISABLED -> R.string.mac_check_disabled
                    MacStatus.ACCOUNT_DISABLED -> R.string.mac_check_account_disabled
                    MacStatus.NO_LOCAL_ACCOUNT -> R.string.mac_check_no_account
                    MacStatus.SERVER_MISMATCH -> R.string.mac_check_server_mismatch
                    MacStatus.MAC_MISMATCH -> R.string.mac_check_mac_mismatch
                    MacStatus.DATA_EXHAUSTED -> R.string.mac_check_quota
                    MacStatus.SHARED_SESSIONS -> R.string.mac_check_sessions
                    MacStatus.ADDRESS_MISMATCH -> R.string.mac_check_address
                    MacStatus.DHCP_NETWORK_MISSING -> R.string.mac_check_dhcp
                    MacStatus.STALE_HOST -> R.string.mac_check_stale
                    MacStatus.NO_HOST -> R.string.mac_check_no_host
                    MacStatus.LOG_HISTORY -> R.string.mac_check_history
                    MacStatus.PARTIAL -> R.string.mac_check_partial
                },
            ),
            style = MaterialTheme.typography.bodyMedium,
        )
        // Partial findings carry no evidence worth showing
        if (!report.evidence.isBlank() && report.kind != MacStatus.PARTIAL) {
            // Evidence goes through LtrText rather than plain Text, so raw values such as MAC
            // addresses keep their own direction.
            LtrText(
                text = report.evidence, style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

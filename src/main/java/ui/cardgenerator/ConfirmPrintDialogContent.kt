/*
 * Renders the print-confirmation summary from CardPrintUiState as emoji-labelled rows. Blank text
 * fields show a dash and a blank server shows the all-servers label. The data-limit and
 * uptime-limit rows appear only when their toggles are on.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun ConfirmPrintDialogContent(state: CardPrintUiState) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val profile = state.selectedProfileName
        // ifBlank covers empty and whitespace-only values, so a profile name of "  " is shown as
        // "-".
        ConfirmRow("📦", stringResource(R.string.card_confirm_profile_value, profile.ifBlank { "-" }))
        val qty = state.quantity
        ConfirmRow("🔢", stringResource(R.string.card_confirm_count_value, qty.ifBlank { "-" }))
        val prefix = state.prefix
        ConfirmRow("🔤", stringResource(R.string.card_confirm_prefix_value, prefix.ifBlank { "-" }))
        val price = state.price
        ConfirmRow("💰", stringResource(R.string.card_confirm_price, price.ifBlank { "-" }))
        val validity = state.duration
        ConfirmRow("⏳", stringResource(R.string.card_confirm_validity, validity.ifBlank { "-" }))
        val server = state.selectedServer
        val serverText =
            if (server.isBlank()) stringResource(R.string.card_all_servers) else server
        ConfirmRow("🖥️", stringResource(R.string.card_confirm_server, serverText))
        if (state.limitEnabled) {
            // The value and unit are passed to the resource string as stored, without checking or
            // formatting.
            ConfirmRow("📊", stringResource(R.string.card_confirm_data_limit, state.limitValue, state.limitUnit))
        }
        if (state.limitUptimeEnabled) {
            ConfirmRow("⏱️", stringResource(R.string.card_confirm_time_limit, state.limitUptimeValue, state.limitUptimeUnit))
        }
    }
}

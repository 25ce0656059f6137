/*
 * Lays out the extra settings screen as one vertically scrolling column of cards, each fed from
 * the current ExtraSettingsUiState and wired back to ExtraSettingsViewModel. Data flows down from
 * uiState into the card parameters, while user actions flow up through SettingsActions and
 * SettingsActionHandler objects built from the view model and a fixed integer. An error card
 * appears between the first two setting cards and the database card, but only when the state holds
 * a non-blank error.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

@Composable
fun ExtraSettingsContent2(contentPadding: PaddingValues, viewModel: ExtraSettingsViewModel, uiState: State<ExtraSettingsUiState>, innerPadding: PaddingValues) {
    // The outer paddings come before verticalScroll, so they stay fixed on screen. The trailing
    // 16dp padding sits inside the scrolled content and moves with it, and the children are spaced
    // 16dp apart.
    Column(modifier = Modifier.fillMaxSize().padding(innerPadding).padding(contentPadding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
        SettingCard("📡", stringResource(R.string.extra_toggle_servers_title), stringResource(R.string.extra_toggle_servers_desc), listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.primaryContainer)) { ExtraSettingsContent(uiState, viewModel) }
        SettingCard("🔧", stringResource(R.string.extra_rebuild_title), stringResource(R.string.extra_rebuild_desc), listOf(LocalExtColors.current.warning, MaterialTheme.colorScheme.errorContainer)) { ExtraSettingsActions(uiState, viewModel) }
        // A null error and a blank one such as "  " both skip the card, so setting the message to
        // an empty string hides it just as null does.
        uiState.value.error?.let { error ->
            if (!error.isBlank()) {
                androidx.compose.material3.Card(shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp), colors = androidx.compose.material3.CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)) {
                    ErrorCardContent(uiState)
                }
            }
        }
        // ── Database Path Config ──
        val _s1 = uiState.value
        // Reading uiState.value during composition subscribes this function to the state, so each
        // card recomposes with fresh fields. Each handler is wrapped in remember keyed on
        // viewModel, so the same instance survives recomposition until the view model changes.
        DatabasePathCard(
            dbInfo = _s1.dbInfo,
            dbInfoLoading = _s1.dbInfoLoading,
            isMovingDb = _s1.isMovingDb,
            disks = _s1.disks,
            onMove = remember(viewModel) { SettingsActionHandler(viewModel, 5) },
            onLoadDisks = remember(viewModel) { SettingsActions(viewModel, 0) },
        )

        // ── Customers Card ──
        val _s2 = uiState.value
        CustomersCard(
            customers = _s2.customers,
            customersLoading = _s2.customersLoading,
            revealedPasswords = _s2.revealedPasswords,
            onFetch = remember(viewModel) { SettingsActions(viewModel, 1) },
            onClear = remember(viewModel) { SettingsActionHandler(viewModel, 6) },
        )

        // ── System Users Card ──
        val _s3 = uiState.value
        SystemUsersCard(
            systemUsers = _s3.systemUsers,
            systemUsersLoading = _s3.systemUsersLoading,
            onFetch = remember(viewModel) { SettingsActionHandler(viewModel, 7) },
            onClear = remember(viewModel) { SettingsActionHandler(viewModel, 8) },
            onAdd = remember(viewModel) { SettingsActions(viewModel, 2) },
            onToggle = remember(viewModel) { SettingsActions(viewModel, 3) },
        )

        // ── System Monitoring Settings Card (toggle topics) ──
        val _s4 = uiState.value
        // The master switch and the per-topic toggle are built from the same view model but with
        // different integers, so changing one integer rewires only that callback.
        SystemMonitoringSettingsCard(
            monitoringEnabled = _s4.monitoringEnabled,
            monitoringTopics = _s4.monitoringTopics,
            onToggleMaster = remember(viewModel) { SettingsActions(viewModel, 4) },
            onToggleTopic = remember(viewModel) { SettingsActions(viewModel, 5) },
        )
        // The extra 32dp at the end keeps the last card clear of the bottom edge when the column
        // is scrolled fully.
        Spacer(Modifier.height(32.dp))
    }
}

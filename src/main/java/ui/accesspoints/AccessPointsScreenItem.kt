/*
 * Renders the top block of the access points list as one column of header, range hint, discovery
 * controls, probe progress, outcome, legend hint, error banner and filter bar. Values are read
 * from the UiState through state.value, so each change to that State recomposes the block. User
 * actions go to ApDiscoveryViewModel method references, while dropdown, dialog and filter flags
 * are caller-owned MutableState written directly here.
 */
package ui.accesspoints

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.ui.common.ErrorClassifier
import app.ui.common.SharedUiComponents

/**
 * Top item of the access points list: discovery controls, progress, outcome,
 * hints, error banners and the filter bar.
 */
@Composable
internal fun AccessPointsScreenItem(
    viewModel: ApDiscoveryViewModel,
    layout: DeviceListPresentation,
    firstIndex: Int,
    lastIndex: Int,
    total: Int,
    isVisible: MutableState<Boolean>,
    state: State<UiState>,
    isExpanded: MutableState<Boolean>,
    isRangeOpen: MutableState<Boolean>,
    isStatusOpen: MutableState<Boolean>,
    helpVisible: MutableState<Boolean>,
    settingsVisible: MutableState<Boolean>,
    legendItems: State<List<*>>,
    statusFilter: MutableState<Boolean>,
) {
    // Sections stack in call order, so moving a call moves that section on screen;
    // DiscoveryOutcomeCard is called unconditionally, unlike the gated sections around it.
    Column(modifier = Modifier) {
        // Header — animated visibility
        AnimatedVisibility(visible = isVisible.value) {
            // The header animates in and out as the caller toggles isVisible, and takes no space
            // once its exit animation ends.
            AccessPointsHeader(viewModel = viewModel, state = state)
        }
        // isBlank treats an empty or whitespace-only range as unset, so this card shows until the
        // range holds any visible character; its hint key differs from the legend hint's key
        // below.
        if (state.value.addressRange.isBlank()) {
            // First-use coaching
            SharedUiComponents.firstUseHintCard(
                hintKey = "access_points_real_range_v1",
                text = stringResource(R.string.ap_v3_range_first_use_hint),
                modifier = Modifier.padding(horizontal = 12.dp),
            )
        }
        // ── Discovery panel ────────────────────────────────────────────
        DiscoveryControlBar(
            interfaces = state.value.interfaces,
            selectedInterface = state.value.selectedInterface,
            interfacesExpanded = isExpanded.value,
            onInterfacesExpandedChange = { isExpanded.value = it },
            onInterfaceSelected = viewModel::updateInterface,
            addressRange = state.value.addressRange,
            onAddressRangeChange = viewModel::updateAddressRange,
            savedRanges = state.value.savedRanges,
            rangesExpanded = isRangeOpen.value,
            onRangesExpandedChange = { isRangeOpen.value = it },
            onSelectRange = viewModel::selectSavedRange,
            onSaveRange = viewModel::saveCurrentRange,
            onFiltersExpandedChange = { isStatusOpen.value = it },
            isScanning = state.value.isScanning,
            onStartDiscovery = viewModel::startDiscovery,
            onStopDiscovery = viewModel::stopDiscovery,
            onShowHelp = { helpVisible.value = true },
            onShowSettings = { settingsVisible.value = true },
        )
        // Probe progress with skip / stop actions
        ProgressLine(
            state.value.isScanning,
            state.value.isQueryingAps,
            state.value.isProbingVendors,
            state.value.currentTarget,
            state.value.progress,
            state.value.progressLabel,
            state.value.vendorProbeTarget,
            viewModel::skipCurrentApProbe,
            viewModel::stopApQuery,
            viewModel::stopVendorProbe,
        )
        // Discovery outcome — always rendered
        DiscoveryOutcomeCard(
            outcome = state.value.discoveryState,
            onDiscover = viewModel::startDiscovery,
            onDismiss = viewModel::clearDiscoveryState,
        )
        // Status color legend
        if (legendItems.value.isNotEmpty()) {
            // Shown only while legendItems is non-empty; the same check gates SmartFilterBar
            // below, so the legend hint and filter bar appear and disappear together.
            SharedUiComponents.firstUseHintCard(
                hintKey = "access_points_card_legend_v1",
                text = stringResource(R.string.ux_access_points_card_legend),
                modifier = Modifier.padding(horizontal = 12.dp),
            )
        }
        // Error and offline banners
        state.value.error?.let { err ->
            if (ErrorClassifier.isConnectionError(err)) {
                // Errors that ErrorClassifier reports as connection errors get the offline banner
                // with retry; visible is fixed to true because this branch runs only while error
                // is non-null, so clearing the error removes the banner.
                SharedUiComponents.OfflineBanner(
                    visible = true,
                    onRetry = viewModel::retry,
                    message = SharedUiComponents.friendlyError(err)
                )
            } else {
                // Any other error gets a full-width rounded surface in the theme's errorContainer
                // color, padded 12dp sideways like the hint cards.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    shape = RoundedCornerShape(12.dp),
                    color = MaterialTheme.colorScheme.errorContainer
                ) {
                    // The error and the whole view model are passed on, leaving the banner's text
                    // and actions to ErrorBannerContent.
                    ErrorBannerContent(err, viewModel)
                }
            }
        }
        // Filter bar
        if (legendItems.value.isNotEmpty()) {
            // showing follows isScanning, with counts from layout and the visible index range from
            // the caller; onClearAll only flips the caller's statusFilter flag (false becomes
            // true, a second call false again), while onClearAllFilters goes to the view model.
            SmartFilterBar(
                totalCount = layout.totalCount,
                filteredCount = layout.filteredCount,
                activeFilter = state.value.statusFilter,
                firstVisibleIndex = firstIndex,
                lastVisibleIndex = lastIndex,
                totalItems = total,
                showing = state.value.isScanning,
                activeFilterCount = layout.activeFilterCount,
                onFilterSelected = viewModel::updateStatusFilter,
                onClearAll = { statusFilter.value = !statusFilter.value },
                onClearAllFilters = viewModel::clearAllFilters,
            )
        }
    }
}

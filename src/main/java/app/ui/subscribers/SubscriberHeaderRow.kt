/*
 * Lays out the subscribers header as items in a flow row: an optional title and router pill, the
 * source dropdown, then filter, refresh and overflow buttons. The dropdown's open flag is the
 * compact state passed in. The busy flag from the diagnosis state gates every button and the
 * dropdown. Toggling the filter also clears the menu flag, and the overflow button navigates using
 * subscriberId as the route.
 */
package app.ui.subscribers

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import app.subscriber.DiagnosisSource
import app.ui.subscribers.DiagnosisState
import com.galnemex.mikrotik.R

/**
 * Header row for the subscribers screen; the title and router label show only when showTitle is set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FlowRowScope.SubscriberHeaderRow(
    showTitle: Boolean,
    state: State<DiagnosisState>,
    showFilter: MutableState<Boolean>,
    showMenu: MutableState<Boolean>,
    refresher: () -> Unit,
    navController: NavController,
    subscriberId: String,
    compact: MutableState<Boolean>,
    viewModel: DiagnosisSource,
    options: List<String>,
    selected: MutableState<String>,
    selectedOption: MutableState<String>,
) {
    if (showTitle) {
        Text(
            text = stringResource(R.string.w2_subscribers),
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
        // The pill appears only when a router label is present; a null label leaves the title
        // alone.
        state.value.routerLabel?.let { label ->
            RouterLabelPill(label)
        }
    }
    // Expansion requests are ignored while busy, so the anchor cannot open or close the menu
    // mid-work. Item clicks and dismiss inside DropdownFieldContent still write compact.
    ExposedDropdownMenuBox(
        expanded = compact.value,
        onExpandedChange = { if (!state.value.busy) compact.value = it },
        modifier = Modifier.fillMaxWidth(),
    ) {
        DropdownFieldContent(viewModel, state, compact, options, selected, selectedOption)
    }
    // Flips the filter panel and always clears showMenu, so showing the filter never leaves the
    // menu flag set.
    IconButton(
        onClick = {
            showFilter.value = !showFilter.value
            showMenu.value = false
        },
        enabled = !state.value.busy,
    ) {
        // The primary colour marks the filter as active; otherwise the icon uses the surrounding
        // content colour.
        Icon(
            painter = painterResource(R.drawable.mn_src_filter_list_24),
            contentDescription = stringResource(R.string.ui_toggle_filter_cd),
            tint = if (showFilter.value) MaterialTheme.colorScheme.primary else LocalContentColor.current,
        )
    }
    IconButton(onClick = { refresher() }, enabled = !state.value.busy) {
        Icon(
            painterResource(R.drawable.mn_src_refresh_24),
            stringResource(R.string.ui_refresh_now)
        )
    }
    IconButton(onClick = { navController.navigate(subscriberId) }, enabled = !state.value.busy) {
        Icon(
            painterResource(R.drawable.mn_src_more_vert_24),
            stringResource(R.string.ui_more_options)
        )
    }
}

/*
 * Returns a click handler that, by the which code, saves, sets the interface name or applies an
 * address range from value, and updates menuOpen.
 */
package app.ui.composables

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun IpScanMenuAction(
    which: Int,
    viewModel: ScanViewModel,
    value: String,
    menuOpen: MutableState<Boolean?>
): () -> Unit = {
    when (which) {
        0 -> {
            viewModel.viewModelScope.launch { viewModel.saveAddressRange(value) }
            // Only case 0 sets menuOpen to null instead of false, and it does so right after
            // launching the save, without waiting for it to finish.
            menuOpen.value = null
        }
        1 -> {
            menuOpen.value = false
            viewModel.mutableUiState.update { it.copy(interfaceName = value) }
        }
        else -> {
            menuOpen.value = false
            viewModel.setAddressRange(value)
        }
    }
}

/*
 * Fills an open dropdown menu with items chosen by index: index 0 gives two items and any other
 * index gives three. Each item gets its click handler from FilterSelectAction with its own fixed
 * code, from 0 to 4, and shares the caller's menuOpen state.
 */
package app.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun ColumnScope.IpScanMenuContent(index: Int, viewModel: ScanViewModel, menuOpen: MutableState<Boolean?>) {
    when (index) {
        0 -> {
            DropdownMenuItem(
                text = IpScanSingletons.primaryMenuFirstText,
                onClick = remember(viewModel) { FilterSelectAction(viewModel, menuOpen, 0) }
            )
            DropdownMenuItem(
                text = IpScanSingletons.primaryMenuSecondText,
                onClick = remember(viewModel) { FilterSelectAction(viewModel, menuOpen, 1) }
            )
        }

        else -> {
            DropdownMenuItem(
                text = IpScanSingletons.secondaryMenuFirstText,
                onClick = remember(viewModel) { FilterSelectAction(viewModel, menuOpen, 2) }
            )
            DropdownMenuItem(
                text = IpScanSingletons.secondaryMenuSecondText,
                onClick = remember(viewModel) { FilterSelectAction(viewModel, menuOpen, 3) }
            )
            DropdownMenuItem(
                text = IpScanSingletons.secondaryMenuThirdText,
                onClick = remember(viewModel) { FilterSelectAction(viewModel, menuOpen, 4) }
            )
        }
    }
}

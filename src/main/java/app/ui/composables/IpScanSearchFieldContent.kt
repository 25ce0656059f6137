/*
 * Draws the scan results search box as the content of an animated visibility block; the scope is
 * accepted but not used. The text comes from uiState.searchQuery, and each edit is passed to the
 * view model's setSearchQuery. The field only shows new text once the view model updates that
 * state. The trailing icon is built from the same view model and state.
 */
package app.ui.composables

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Stores only the view model and the state reference, so the field always shows whatever query is
 * current when it recomposes.
 */
class IpScanSearchFieldContent(
    private val viewModel: ScanViewModel,
    private val uiState: State<UiState>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        val searchQuery =
            uiState.value.searchQuery
        // Passed as a method reference. Every change of text goes straight to the view model, and
        // nothing is buffered here.
        val onQueryChange =
            viewModel::setSearchQuery

        val companion =
            Modifier

        val label =
            IpScanScreenSingletons.searchLabel
        val leadingIcon =
            IpScanScreenSingletons.searchLeadingIcon
        // Built on each composition from viewModel and uiState, so the icon can read the current
        // state and act through the view model.
        val trailingIcon =
            ComposeLambda(1, viewModel, uiState)

        // Fills the width minus 12dp on each side, with 8dp above and below to separate it from
        // nearby content.
        val modifier =
            companion
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp)
        val roundedCornerShape =
            RoundedCornerShape(12.dp)


        OutlinedTextField(
            modifier = modifier,
            value = searchQuery,
            onValueChange = onQueryChange,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            shape = roundedCornerShape,
            label = label,
            singleLine = true,
        )

    }

}

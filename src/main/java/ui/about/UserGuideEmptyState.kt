/*
 * Shows the user guide's no-results state as one lazy list item: a centered column with an icon, a
 * title, a hint and a reset button. The three MutableState references passed in are only handed on
 * to ResetFilterAction, which is built once and reused until any of those state objects changes.
 * The LazyItemScope receiver is not used.
 */
package ui.about

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The states are star-projected, so this class never reads or writes their values itself.
 */
internal class UserGuideEmptyState(
    private val queryState: MutableState<*>,
    private val filterState: MutableState<*>,
    private val resultState: MutableState<*>,
    ) : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
@Composable
override fun invoke(scope: LazyItemScope) {

    // Full width with 24dp vertical padding and 10dp between children keeps the block centered in
    // the list.
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // A null description leaves the meaning to the title text below.
        Icon(AppIcons.searchOff(), null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(stringResource(R.string.guide_no_results), style = MaterialTheme.typography.titleMedium)
        Text(
            stringResource(R.string.guide_no_results_hint),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The button's label comes from the shared UserGuideComposables.resetButtonContent, not
        // from this class.
        FilledTonalButton(
            onClick = remember(queryState, filterState, resultState) {
                // Keyed on all three states, so a new ResetFilterAction is created only when one
                // of the state objects is replaced.
                ResetFilterAction(queryState, filterState, resultState, 1)
            },
            content = UserGuideComposables.resetButtonContent,
        )
    }
}
}

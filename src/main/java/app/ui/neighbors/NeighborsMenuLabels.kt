/*
 * Two composable text labels kept as object fields, so each lambda is created once and the same
 * instance reaches every composition.
 */
package app.ui.neighbors

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/** Texts of the neighbors sort menu items: by IP, then by MAC. */
object NeighborsMenuLabels {
    val firstItemText: @Composable () -> Unit = { Text(stringResource(R.string.neighbors_sort_ip)) }
    val secondItemText: @Composable () -> Unit = { Text(stringResource(R.string.neighbors_sort_mac)) }
}

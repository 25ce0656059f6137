/*
 * Renders one detail entry in a lazy list item: a divider, a bold localized tree-position heading,
 * then the held value in small, muted text.
 */
package ui.networktree

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

class PositionDetailItem(val value: String) {

    @Composable
    fun LazyItemScope.invoke() {
        HorizontalDivider()
        Text(
            text = stringResource(R.string.nt_v2_tree_position),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = value,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

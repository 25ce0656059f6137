/*
 * Renders one full-width text button for a lazy list, showing a fixed resource string and passing
 * taps to onClick.
 */
package ui.networktree

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/**
 * The LazyItemScope receiver means it can only be called inside a lazy list item block.
 */
@Composable
internal fun LazyItemScope.NodeDetailSheetItem(onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(text = stringResource(R.string.nt_map_soon))
    }
}

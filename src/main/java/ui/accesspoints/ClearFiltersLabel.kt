package ui.accesspoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.input.internal.selection.a_2
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Clear-filters label: a 14 dp icon, a 4 dp gap, then the text. The icon has no content
 * description because the text already names the action.
 */
@Composable
internal fun RowScope.ClearFiltersLabel() {
    Icon(
        imageVector = AppIcons.clearFiltersIcon(),
        contentDescription = null,
        modifier = Modifier.size(14.dp),
    )
    a_2.y(4, Modifier)
    Text(stringResource(R.string.ap_v2_clear_filters))
}

/*
 * Draws the inside of a clear-filters button in a row: a small icon, a 4 dp gap, then the
 * localized label.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
internal fun RowScope.ClearFiltersLabel() {
    // The icon has a null content description, so accessibility services announce only the text
    // label that follows.
    Icon(
        imageVector = AppIcons.clearFiltersIcon(),
        contentDescription = null,
        modifier = Modifier.size(14.dp),
    )
    Spacer(Modifier.size(4.dp))
    Text(stringResource(R.string.ap_v2_clear_filters))
}

package ui.accesspoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Row content for the clear-filters button: a 14dp icon, a 4dp gap, then the label. The icon has
 * no content description because the text already names the action.
 */
internal val ClearFiltersButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = AppIcons.clearFiltersIcon(),
        contentDescription = null,
        modifier = Modifier.size(14.dp)
    )
    Spacer(Modifier.width(4.dp))
    Text(
        text = stringResource(R.string.ap_v2_clear_filters)
    )
}

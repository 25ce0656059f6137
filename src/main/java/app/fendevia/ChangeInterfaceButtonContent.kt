/*
 * Draws the inside of a change-interface button as a 17 dp icon, a 6 dp gap and a medium label,
 * placed in a row that the caller supplies.
 */
package app.fendevia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
private fun RowScope.ChangeInterfaceButtonContent() {
    // The icon has no content description, so accessibility services read only the text next to
    // it.
    Icon(AppIcons.compareIcon(), contentDescription = null, modifier = Modifier.size(17.dp))
    Spacer(Modifier.width(6.dp))
    Text(
        text = stringResource(R.string.graph_v2_change_interface),
        style = MaterialTheme.typography.labelMedium,
    )
}

/*
 * Draws retry button content: an 18 dp icon, a 6 dp gap and the localized retry label from string
 * resources.
 */
package app.ui.remoteaccess

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
private fun RowScope.RetryButtonContent(icon: ImageVector) {
    // A null contentDescription marks the icon as decorative, so accessibility reads only the
    // retry text.
    Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(6.dp))
    Text(stringResource(R.string.action_retry))
}

/*
 * Draws a compact disable action as a 16dp icon, a 4dp gap and a one-line localized label at 12sp,
 * for use inside a row.
 */
package app.ui.usermanager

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
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun DisableActionLambda(scope: RowScope) {
    // The icon, spacer and text are emitted straight into the caller's row, so the row places them
    // side by side.
    Icon(AppIcons.Disable, null, Modifier.size(16.dp))
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.action_disable), fontSize = 12.sp, maxLines = 1)
}

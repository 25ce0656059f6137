/*
 * Draws a reboot button's content inside a Row: a 14 dp icon, a 2 dp gap, then the localized
 * reboot label in small label type. Because invoke is a RowScope extension, it only runs within a
 * Row's content lambda.
 */
package app.garlerex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.icons.AppIcons

import com.galnemex.mikrotik.R

private object RebootButtonLambda {
    @Composable
    operator fun RowScope.invoke() {
        val icon: ImageVector = AppIcons.rebootIcon
        // A null description marks the icon as decorative, so the adjacent label Text names the
        // button for accessibility services.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        Spacer(Modifier.width(2.dp))
        Text(stringResource(R.string.garlerex_reboot), style = MaterialTheme.typography.labelSmall)
    }
}

/*
 * Draws a backup button's content inside a Row: an AppIcons icon, a narrow gap, then the localized
 * backup label in small label type. Because invoke is a RowScope extension, it can only run within
 * a Row's content lambda.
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

private object BackupButtonLambda {
    @Composable
    operator fun RowScope.invoke() {
        val icon: ImageVector = AppIcons.backupIcon()
        // With no content description the icon is treated as decorative, so accessibility services
        // rely on the label Text next to it to name the action.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        Spacer(Modifier.width(2.dp))
        Text(stringResource(R.string.garlerex_backup), style = MaterialTheme.typography.labelSmall)
    }
}

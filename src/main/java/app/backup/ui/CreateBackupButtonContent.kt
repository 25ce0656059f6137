/*
 * Supplies the content for the create-backup button: an icon, a 6 dp gap and the create label.
 * invoke draws them inside a RowScope, and instance wraps that call as a slot lambda that can be
 * passed wherever such content is expected.
 */
package app.backup.ui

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

object CreateBackupButtonContent {

    /** The button content as a slot lambda, the form the singleton holder registers. */
    @JvmField
    val instance: @Composable RowScope.() -> Unit = { invoke() }

    @Composable
    operator fun RowScope.invoke() {
        // No content description is set because the label text next to the icon already names the
        // action.
        Icon(
            AppIcons.backupIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(stringResource(R.string.backup_create))
    }
}

/*
 * Draws a remote access install button's content: a cloud download icon, a 6dp gap, then the
 * install label in whatever text style surrounds it.
 */
package app.dashboard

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

object RemoteAccessButtonContent {

    @Composable
    operator fun RowScope.invoke() {

        // The null description leaves the icon decorative; the text below names the action.
        Icon(
            AppIcons.cloudDownload,
            null,
            modifier = Modifier.size(18.dp),
        )

        Spacer(Modifier.width(6.dp))

        Text(stringResource(R.string.remote_access_install_btn))
    }
}

/*
 * Supplies the inside of a button that adds a system user: an icon, a narrow gap and a bold label
 * from string resources, laid out in the caller's row.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

internal object AddSysuserButtonContent {
    @Composable
    internal fun RowScope.Content() {
        // The icon has no content description because the label beside it already names the
        // action.
        Icon(
            imageVector = AppIcons.addUser(),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.extra_sysuser_add),
            fontWeight = FontWeight.Bold
        )
    }
}

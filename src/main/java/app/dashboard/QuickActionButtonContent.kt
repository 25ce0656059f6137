/*
 * Supplies the inside of a query button, an icon followed by a semibold label taken from a string
 * resource, with nothing else inside it.
 */
package app.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

internal object QuickActionButtonContent {
    /**
     * Declared on RowScope, so it can only be called from a row scope such as a Material button's
     * content slot, where icon, spacer and label line up left to right.
     */
    @Composable
    fun androidx.compose.foundation.layout.RowScope.Content() {
        Icon(
            imageVector = AppIcons.queryIcon(),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(com.galnemex.mikrotik.R.string.usermanager_tab_query),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

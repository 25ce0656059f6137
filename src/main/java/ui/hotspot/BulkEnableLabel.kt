/*
 * Supplies one shared composable lambda that lays out a 16 dp icon, a 4 dp gap and small label
 * text from string resources; its RowScope receiver means it must be invoked inside a Row, such as
 * a button's content slot.
 */
package ui.hotspot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

// Content of the bulk-enable button: icon followed by a small label.
object BulkEnableLabel {
    /**
     * Stored once on an object, so every caller receives the same lambda instance; the icon's null
     * content description leaves the text as the only accessible label.
     */
    val content: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = AppIcons.bulkEnableIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        androidx.compose.material3.Text(
            text = stringResource(R.string.bulk_enable),
            style = MaterialTheme.typography.labelSmall
        )
    }
}

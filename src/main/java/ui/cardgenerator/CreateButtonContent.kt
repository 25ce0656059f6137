package ui.cardgenerator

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

/**
 * Contents of the create button on the template gallery screen:
 * an [Icon], a [Spacer] and a [Text].
 */
object CreateButtonContent {
    /**
     * Needs RowScope so it can be placed directly inside the button's row.
     */
    @Composable
    fun RowScope.Content() {
        Icon(AppIcons.add(), contentDescription = null, modifier = Modifier.size(18.dp))
        // Keeps a small gap between the 18 dp icon and the label.
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.template_gallery_v3_create))
    }
}

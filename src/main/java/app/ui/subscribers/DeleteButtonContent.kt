/*
 * Lays out the inside of a delete button as an operator on RowScope: an 18 dp icon, a 6 dp gap,
 * then the title text.
 */
package app.ui.subscribers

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

private object DeleteButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Icon(AppIcons.buttonIcon(), null, Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        // maxLines = 1 keeps the title from wrapping, so the row stays one line high.
        Text(stringResource(R.string.sd_title), maxLines = 1)
    }
}

/*
 * Draws the content of a delete button: an error-tinted delete icon and a bold, localized delete
 * label in a row, 8 dp apart and centred vertically. Callers use the object like a function
 * through its invoke operator.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

object DeleteButtonContent {
    @Composable
    operator fun invoke() {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The null content description leaves the text label to carry the meaning.
            Icon(AppIcons.deleteIcon(), null, tint = MaterialTheme.colorScheme.error)
            Text(stringResource(R.string.action_delete), fontWeight = FontWeight.Bold)
        }
    }
}

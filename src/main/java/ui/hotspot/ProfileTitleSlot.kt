/*
 * Draws the title row of the profile form: a 20 dp icon in the primary color followed by a bold
 * medium title, spaced 8 dp apart and centered vertically. Both icon and text follow state.isEdit:
 * when it is true they show the edit icon and the edit-profile string, and otherwise the add icon
 * and the add-profile string.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
fun ProfileTitleSlot(state: ProfileForm) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // contentDescription is null because the title text beside the icon already states the
        // action.
        Icon(imageVector = if (state.isEdit) AppIcons.editIcon() else AppIcons.addIcon(), contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        Text(text = stringResource(if (state.isEdit) R.string.usermanager_edit_profile else R.string.usermanager_add_profile), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
    }
}

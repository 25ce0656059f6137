/*
 * Fills a profile save button: while saving, a small white spinner comes before the label. The
 * label reads save when editing an existing profile and add otherwise.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun ProfileSaveButtonContent(saving: Boolean, editState: ProfileForm) {
    if (saving) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = Color.White,
            strokeWidth = 2.dp,
        )
        // The 6 dp gap exists only alongside the spinner, so the label sits unpadded when idle.
        Spacer(Modifier.width(6.dp))
    }
    Text(stringResource(if (editState.isEdit) R.string.action_save else R.string.broadband_tab_add))
}

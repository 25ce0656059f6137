/*
 * Renders a button label whose icon and text both switch on the isSaving flag. While saving it
 * shows cancelIcon with action_cancel, otherwise idleIcon with login_5. Reading isSaving.value
 * here makes the label recompose whenever the flag changes.
 */
package app.ui.remoteaccess

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
private fun RowScope.ToggleButtonLabel(isSaving: MutableState<Boolean>) {
    // The null content description makes the icon decorative, so the text below carries the
    // meaning.
    Icon(
        if (isSaving.value) {
            AppIcons.cancelIcon()
        } else {
            AppIcons.idleIcon()
        },
        null,
        modifier = Modifier.size(16.dp),
    )
    Spacer(Modifier.width(4.dp))
    Text(
        text = if (isSaving.value) stringResource(R.string.action_cancel) else stringResource(R.string.login_5),
        style = MaterialTheme.typography.labelMedium,
    )
}

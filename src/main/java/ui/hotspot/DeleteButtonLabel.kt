/*
 * Draws the contents of a delete button: a 16dp icon, a 4dp gap and a 12sp label, all in the
 * theme's error color.
 */
package ui.hotspot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * As a RowScope extension it can only be called inside a Row, such as a button's content, which
 * places the three pieces side by side.
 */
@Composable
internal fun RowScope.DeleteConfirmationDialogDeleteButtonLabel() {
    // contentDescription is null because the label text beside the icon already names the action.
    Icon(
        imageVector = AppIcons.deleteIcon(),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.error
    )
    Spacer(
        Modifier.width(4.dp)
    )
    Text(
        text = stringResource(R.string.action_delete),
        color = MaterialTheme.colorScheme.error,
        fontSize = 12.sp
    )
}

package app.ui.queue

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
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Icon plus text for a duplicate button; it needs a RowScope such as a button's content.
 */
@Composable
fun RowScope.DuplicateButtonLabel() {
    // The adjacent text labels the action, so the icon stays out of the accessibility tree.
    Icon(
        imageVector = AppIcons.duplicateIcon(),
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    // The gap is 6dp here, against 4dp for the delete labels.
    Spacer(Modifier.width(6.dp))
    Text(stringResource(R.string.action_duplicate), fontSize = 12.sp)
}

/*
 * Draws the inside of a back button in the caller's row: an 18dp arrow icon, a 6dp gap and the
 * localized back label.
 */
package ui.diagnostics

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
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
internal fun RowScope.BackButtonContent() {
    // The icon has no content description, as the text beside it already names the action.
    Icon(imageVector = AppIcons.backArrow(), contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(6.dp))
    Text(text = stringResource(R.string.w3_back))
}

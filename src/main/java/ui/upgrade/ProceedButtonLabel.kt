/*
 * Supplies button content as a RowScope extension: a firmware icon, an 8dp gap, then a bold
 * titleSmall label from upgrade_proceed_upgrade.
 */
package ui.upgrade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
internal fun RowScope.ProceedButtonLabel() {
    Icon(AppIcons.firmware(), contentDescription = null)
    // The RowScope receiver means this is called inside a Row-like slot, such as a Button's
    // content lambda, where the three items lay out side by side.
    Spacer(Modifier.width(8.dp))
    Text(
        stringResource(R.string.upgrade_proceed_upgrade),
        style = MaterialTheme.typography.titleSmall,
        fontWeight = FontWeight.Bold,
    )
}

/*
 * Draws a compact read-only badge: an icon followed by a localized semibold label, spaced 5 dp
 * apart inside fixed padding.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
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

import app.icons.AppIcons

import com.galnemex.mikrotik.R

@Composable
internal fun ReadOnlyBadgeContent() {
    // The padding is applied by the row itself, so callers get the badge's inner spacing without
    // adding their own.
    Row(
        modifier =
            Modifier.padding(horizontal = 9.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon's content description is null, so accessibility services announce only the
        // label text beside it.
        Icon(AppIcons.readOnlyIcon(), null, Modifier.size(16.dp))
        Text(
            stringResource(R.string.w3_readonly_badge),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

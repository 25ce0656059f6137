/*
 * Fills a Row with either a small progress spinner or an action icon, then a fixed gap and a
 * one-line semibold label whose string resource switches on the same loading flag.
 */
package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
internal fun RowScope.LoadingOrIconLabel(loading: Boolean) {
    if (loading) {
        // At 14dp the spinner is narrower than the 20dp icon, so the leading slot shrinks by 6dp
        // while loading.
        CircularProgressIndicator(Modifier.size(14.dp), strokeWidth = 2.dp, color = MaterialTheme.colorScheme.onPrimaryContainer)
    } else {
        Icon(AppIcons.actionIcon(), null, Modifier.size(20.dp))
    }
    Spacer(Modifier.width(4.dp))
    // maxLines = 1 keeps either label on a single line when the text swaps.
    Text(if (loading) stringResource(R.string.dashboard_150) else stringResource(R.string.dashboard_149), fontWeight = FontWeight.SemiBold, maxLines = 1, style = MaterialTheme.typography.labelMedium)
}

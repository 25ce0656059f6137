/*
 * Draws the inside of an outlined refresh button: a refresh icon, a small gap, then the localized
 * refresh label.
 */
package app.dashboard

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

object OutlinedRefreshButtonContent {

    /**
     * As an operator extension on RowScope, a row-scoped content lambda, such as a button's, calls
     * OutlinedRefreshButtonContent() to emit these children in order.
     */
    @Composable
    operator fun RowScope.invoke() {

        // A null description keeps the 16dp icon decorative, since the label that follows names
        // the action.
        Icon(
            AppIcons.refreshIcon(),
            null,
            modifier = Modifier.size(16.dp),
        )

        Spacer(Modifier.width(6.dp))

        Text(
            stringResource(R.string.action_refresh),
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/*
 * Shows a session total as one semibold line by formatting the integer into a string resource,
 * colored with onPrimaryContainer for use inside a column.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

private class SessionsTotalCountContent(private val total: Int) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable override fun invoke(scope: ColumnScope) = with(scope) {
        // total is passed unchanged as the resource's format argument, so zero or a negative
        // number is shown as given, with no special case.
        Text(
            stringResource(R.string.um_sessions_total_count, total),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}

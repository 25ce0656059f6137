/*
 * Shows the session_expired_login string as bold body text in the primary color.
 */
package ui.registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.galnemex.mikrotik.R

internal object SessionExpiredTextContent {
    /**
     * This is declared as a RowScope extension, so it can only be invoked inside a Row's content,
     * for example with(SessionExpiredTextContent) { invoke() }.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.session_expired_login),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
        )
    }
}

/*
 * Row-scoped composable label showing the localized close text in semibold, tinted with the
 * theme's onSurfaceVariant color.
 */
package ui.registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

object CloseButtonLabel {
    /**
     * It is a RowScope extension, so it can only be invoked with a row receiver, such as a
     * button's content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            stringResource(R.string.action_close),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold
        )
    }
}

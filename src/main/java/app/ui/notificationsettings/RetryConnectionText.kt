/*
 * Renders the localized retry-connection label in semibold, tinted with the color given to the
 * constructor, for use inside a button's row content.
 */
package app.ui.notificationsettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

/**
 * Label of the offline warning banner's "Retry connection" text button.
 */
internal class RetryConnectionText(
    private val textColor: Color,
) {
    /**
     * As a RowScope extension, it can only be called inside a row's content lambda, such as a
     * button's.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.notif_settings_retry_connection),
            fontWeight = FontWeight.SemiBold,
            color = textColor,
        )
    }
}

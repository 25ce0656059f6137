/*
 * Wraps the Telegram setup guide in a full-width card with 24dp rounded corners, the theme's
 * surface color and 6dp elevation, passing the context and dismiss callback straight through to
 * TelegramGuideContent.
 */
package app.ui.notificationsettings

import app.compose.helpers.ComposableBridge

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Card-styled body of the Telegram setup guide dialog. */
class TelegramGuideDialogContent(private val context: Context, private val onDismiss: () -> Unit) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    /**
     * Adds styling only; everything shown inside the card, and any use of onDismiss, comes from
     * TelegramGuideContent.
     */
    @Composable
    override fun invoke() {
        // fillMaxWidth lets the card take whatever width its container offers.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 6.dp
            ),
            content = { TelegramGuideContent(context, onDismiss) }
        )
    }
}

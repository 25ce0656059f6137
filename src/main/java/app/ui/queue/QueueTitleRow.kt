/*
 * Draws a form title as a composable value: a primary-tinted title icon, an 8 dp gap and the title
 * in bold medium title type, all centered vertically in one row. An instance can be passed
 * wherever a no-argument composable lambda is expected, and the title is fixed for that instance.
 */
package app.ui.queue

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

class QueueTitleRow(
    val title: String
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null content description the icon is decorative, so accessibility services
            // read only the title text.
            Icon(
                AppIcons.formTitleIcon(),
                null,
                tint = MaterialTheme.colorScheme.primary
            )

            Spacer(modifier = Modifier.width(8.dp))

            // Bold weight here overrides the weight that the titleMedium style would give.
            Text(
                title,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
        }

    }
}

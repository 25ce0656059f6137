/*
 * Stacks the app logo above a message from the caller, both centered horizontally across the full
 * width, as a header. The message is shown as given, because this class does no resource lookup,
 * so any localization happens before it is passed in.
 */
package ui.registration

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.navigation.UiHelpers

import com.galnemex.mikrotik.R

internal class SupportContactHeader(
    val message: String,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo is decorative, with a null description, and is clipped to a 56dp square
            // with 16dp rounded corners.
            Image(
                painter = painterResource(R.drawable.app_logo),
                contentDescription = null,
                modifier =
                    Modifier.size(56.dp)
                        .clip(RoundedCornerShape(16.dp)),
            )
            Spacer(modifier = Modifier.height(12.dp))
            // TextAlign.Center matters when the message wraps: the column centers the text box,
            // but without it the wrapped lines inside that box would start-align.
            Text(
                text = message,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/*
 * Renders a subscriber's details in a start-aligned column. It reads the diagnosis State during
 * composition, so the progress bar and router label follow its changes. From the top, it shows a
 * progress bar only while busy, then a confirmation line with the subscriber's name, a backend and
 * router caption, the profile when present, and the enabled state.
 */
package app.ui.subscribers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.subscriber.SubscriberSummary
import com.galnemex.mikrotik.R

internal class SubscriberDetailContent(
    private val subscriber: SubscriberSummary,
    private val state: State<DiagnosisState>,
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            if (state.value.busy) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            Text(stringResource(R.string.usermanager_delete_confirm, subscriber.name))
            // routerLabel may be null; orEmpty leaves the text after the separator empty instead
            // of printing "null".
            Text(
                "${backendLabel(subscriber.identity.source)} · ${state.value.routerLabel.orEmpty()}",
                style = MaterialTheme.typography.bodySmall,
            )
            subscriber.profile?.let { Text(stringResource(R.string.w2_profile, it)) }
            // disabled is a nullable Boolean, so an unknown state (null) gets its own message.
            Text(
                when (subscriber.disabled) {
                    true -> stringResource(R.string.w2_disabled)
                    false -> stringResource(R.string.w2_enabled)
                    null -> stringResource(R.string.w2_unknown)
                },
            )
        }
    }
}

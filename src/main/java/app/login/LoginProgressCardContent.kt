/*
 * Renders the body of a login progress card from a LoginFeedback snapshot, with one accent color
 * used for icons, status text and indicators. The failure and success flags pick the header badge
 * and decide which trailing parts appear. While neither flag is set, a linear indicator and an
 * action button show. On failure, an error card appears, then either a diagnosing row or a
 * collapsible technical-details card, and then a second action button. Both buttons call the same
 * onAction callback.
 */
package app.login

import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.navigation.UiHelpers

import com.galnemex.mikrotik.R

/**
 * Failure is checked before success everywhere, so if both flags are true the badge shows the
 * error icon and the failure section appears, while the in-progress parts stay hidden.
 */
class LoginProgressCardContent(
    val state: LoginFeedback,
    val color: Color,
    val failure: Boolean,
    val success: Boolean,
    val onAction: () -> Unit
) {

    /**
     * The operator form lets a built instance be called like a function, e.g.
     * LoginProgressCardContent(...)(scope), inside a column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The badge background is the accent color at 14% alpha, set under the icon or
                // spinner drawn in the same color at full strength.
                Box(
                    modifier = Modifier.size(48.dp).clip(RoundedCornerShape(16.dp))
                        .background(color.copy(alpha = 0.14f)),
                    contentAlignment = Alignment.Center
                ) {
                    // The first matching branch wins: failure gives the error icon, then success
                    // gives the check icon, and otherwise a 22dp spinner shows that work is
                    // ongoing.
                    when {
                        failure -> {
                            Icon(
                                AppIcons.errorIcon(),
                                contentDescription = null,
                                tint = color
                            )
                        }

                        success -> {
                            Icon(
                                AppIcons.checkIcon(),
                                contentDescription = null,
                                tint = color
                            )
                        }

                        else -> {
                            CircularProgressIndicator(
                                modifier = Modifier.size(22.dp),
                                color = color,
                                strokeWidth = 2.4.dp
                            )
                        }
                    }
                }

                // weight(1f) gives the title column the row width left after the 48dp badge and
                // 12dp gap, so long text wraps inside the card.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = state.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )

                    Text(
                        text = state.subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            Text(
                text = state.statusMessage,
                color = color,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium
            )

            // Still running: neither failed nor succeeded yet
            val isTerminal = failure || success
            // The indeterminate bar shows only while neither flag is set. The 999dp corner radius
            // is larger than any bar height, so both ends are fully rounded.
            if (!isTerminal) {
                val track = color.copy(alpha = 0.12f)

                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(999.dp)),
                    color = color,
                    trackColor = track
                )
            }

            // Milliseconds are turned into fractional seconds before formatting, e.g. 2350 becomes
            // 2.35f. Any rounding depends on the format in the string resource.
            val format = stringResource(
                R.string.login_progress_elapsed,
                state.elapsedMillis.toFloat() / 1000f
            )

            Text(
                text = format,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )

            // One LoginStepRow is added per step, in list order, and an empty list adds no rows.
            for (element in state.steps) {
                LoginStepRow(element)
            }

            if (!isTerminal) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // This button and the failure button never show together: this one needs
                    // neither flag set, and the other needs failure.
                    TextButton(
                        onClick = onAction,
                        content = LoginComposables.inProgressButtonLabel
                    )
                }
            }

            if (failure) {
                Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.65f)
                    )
                ) {
                    // ErrorMessageContent is built from the state and invoked with the Card's
                    // ColumnScope.
                    ErrorMessageContent(state)(this)
                }

                // While diagnosis runs, a small spinner and label take the place of the technical
                // details. Details appear only once diagnosing is false and they are non-empty.
                if (state.isDiagnosing) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(14.dp),
                            strokeWidth = 2.dp
                        )

                        Text(
                            text = stringResource(R.string.login_diagnosing),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                } else if (!state.technicalDetails.isEmpty()) {
                    // The flag starts expanded and is passed as mutable state to
                    // TechnicalDetailsContent. It survives recomposition, but if this branch
                    // leaves composition, e.g. while diagnosing, it is recreated as true.
                    val expanded = remember { mutableStateOf(true) }

                    val container = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)

                    Card(
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = container)
                    ) {
                        TechnicalDetailsContent(state, expanded)(this)
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(
                        onClick = onAction,
                        content = LoginComposables.failureButtonLabel
                    )
                }
            }
        }
    }
}

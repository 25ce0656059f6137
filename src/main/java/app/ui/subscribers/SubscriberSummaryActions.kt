/*
 * Renders the action row shown under a subscriber summary: a divider, then a diagnosis button and,
 * depending on the subscriber's capabilities, a delete icon and an enable or disable toggle. The
 * AnimatedVisibilityScope receiver means it can only be called inside an AnimatedVisibility
 * content block. Clicks go straight to the three callbacks. diagnoseEnabled gates the diagnosis
 * button, while actionsEnabled gates the other two. The toggle's text and icon come from
 * SubscriberEnableLabel, which reads the same disabled flag that is used here for the toggle's
 * colour, so text, icon and colour always agree.
 */
package app.ui.subscribers

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.subscriber.SubscriberAction
import app.subscriber.SubscriberSummary
import com.galnemex.mikrotik.R

@Composable
internal fun AnimatedVisibilityScope.SubscriberSummaryActions(
    onDiagnose: () -> Unit,
    diagnoseEnabled: Boolean,
    subscriber: SubscriberSummary,
    onDelete: () -> Unit,
    actionsEnabled: Boolean,
    onToggleDisable: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) on both this button and the toggle splits the row's leftover width evenly
            // between them after the fixed-size delete icon; when the toggle is absent, the
            // diagnosis button takes all of that width.
            FilledTonalButton(
                modifier = Modifier.weight(1.0f),
                onClick = onDiagnose,
                enabled = diagnoseEnabled,
            ) {
                Text(stringResource(R.string.login_failure_diagnosis_hint))
            }
            // Capabilities decide whether an action is shown and actionsEnabled only decides
            // whether it is enabled, so a subscriber without DELETE gets no icon at all rather
            // than a disabled one.
            if (subscriber.capabilities.contains(SubscriberAction.DELETE)) {
                IconButton(
                    onClick = onDelete,
                    enabled = actionsEnabled,
                ) {
                    Icon(
                        imageVector = AppIcons.delete(),
                        contentDescription = stringResource(R.string.sd_delete),
                        tint = MaterialTheme.colorScheme.error,
                    )
                }
            }
            if (subscriber.capabilities.contains(SubscriberAction.SET_DISABLED)) {
                // Comparing with true treats a null disabled flag as enabled, as
                // SubscriberEnableLabel does. A disabled subscriber therefore gets the primary
                // colour for the enable action, and any other subscriber gets the error colour for
                // disabling.
                val isDisabled = subscriber.disabled == true
                OutlinedButton(
                    modifier = Modifier.weight(1.0f),
                    onClick = onToggleDisable,
                    enabled = actionsEnabled,
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = if (isDisabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                    ),
                ) {
                    // This call sits inside the button's RowScope content lambda, which the label
                    // needs because it is declared with a RowScope receiver.
                    SubscriberEnableLabel(subscriber = subscriber)
                }
            }
        }
    }
}

/*
 * Serves several click-driven pieces of UI from one class, chosen by switchingId: two
 * prompt-plus-button rows that share the same onClick, and a click-throttling modifier. The result
 * is Unit for the row variants and a Modifier for the other, which is why invoke returns Any and
 * callers must cast it to use the modifier.
 */
package ui.registration

import app.compose.helpers.asSlot
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.galnemex.mikrotik.R

class SwitchableLambda(
    val switchingId: Int,
    val onClick: () -> Unit,
) {

    // 0 and 1 are FlowRow contents; any other id turns the receiver into a debounced clickable modifier.
    @Composable
    operator fun invoke(receiver: Any): Any = when (switchingId) {

        0 -> {
                Text(
                    text = stringResource(R.string.account_login_6),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )

                TextButton(
                    onClick = onClick,
                    content = AuthComposableSingletons.lambdaChip.asSlot()
                )
            
        }

        1 -> {
                Text(
                    text = stringResource(R.string.registration_7),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )

                TextButton(
                    onClick = onClick,
                    content = ComposableSingletons.composableLambda5.asSlot()
                )
            
        }

        else -> {
            // Only this branch reads the receiver; passing anything other than a Modifier here
            // throws ClassCastException.
            val modifier = receiver as Modifier

            // The last click time is remembered across recompositions, starting at 0L, and handed
            // to ThrottledClickAction so it persists between clicks.
            val lastClickTime = remember { mutableLongStateOf(0L) }
            // Keyed on onClick so that a new callback rebuilds the action; the constant 500L key
            // never changes.
            val throttledOnClick = remember(500L, onClick) {
                ThrottledClickAction(onClick, lastClickTime, 1)
            }
            modifier.clickable(onClick = throttledOnClick)
        }
    }
}

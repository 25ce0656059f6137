/*
 * Returns the AnimatedVisibility content for a sign-in lockout: the too-many-attempts text
 * followed by the remaining time as mm:ss, centred in the error colour, or nothing when the
 * lockout is null.
 */
package ui.registration

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galnemex.mikrotik.R

internal fun lockoutMessage(
    lockout: RateLimitedResult?,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    if (lockout != null) {
        // Integer division and remainder split the seconds, so 125 seconds gives 2 and 5.
        val minutes = lockout.remainingSeconds / 60
        val seconds = lockout.remainingSeconds % 60
        // Pads each part to two digits, so 125 seconds shows as 02:05; 100 minutes or more prints
        // three digits.
        val countdown = String.format("%02d:%02d", minutes, seconds)
        Text(
            text = stringResource(R.string.account_login_err_too_many_attempts) + " ($countdown)",
            modifier = Modifier.Companion.fillMaxWidth(),
            color = MaterialTheme.colorScheme.error,
            style =
                MaterialTheme.typography.bodySmall.copy(
                    textAlign = TextAlign.Companion.Center,
                ),
        )
    }
}

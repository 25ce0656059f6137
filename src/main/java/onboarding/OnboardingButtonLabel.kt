/*
 * Supplies the onboarding button's text, invoked in a RowScope, choosing one of two string
 * resources from a shared mutable page index.
 */
package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

class OnboardingButtonLabel(val pageIndex: MutableIntState, val pageCount: Int) {
    @Composable
    operator fun RowScope.invoke() {
        // With pageCount 3, indices 0 and 1 show next and index 2 shows start; reading intValue
        // recomposes the label when the index changes.
        val label = if (pageIndex.intValue < pageCount - 1) {
            stringResource(R.string.onboarding_next)
        } else {
            stringResource(R.string.onboarding_start)
        }
        Text(
            text = label,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

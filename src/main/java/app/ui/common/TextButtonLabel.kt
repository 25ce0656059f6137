/*
 * Supplies the semibold labelMedium text for a button that dismisses a first-use hint, callable
 * only inside a RowScope.
 */
package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.galnemex.mikrotik.R

// Text button label that dismisses the first-use hint
object TextButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        // The explicit fontWeight overrides the weight carried by labelMedium.
        Text(
            text = stringResource(R.string.first_use_hint_dismiss),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

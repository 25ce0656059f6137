/*
 * Row-scoped composable label showing the localized view-plans text in semibold bodyMedium style,
 * colored with the theme's secondary color.
 */
package ui.registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

internal object PlansButtonLabel {
    /**
     * As a RowScope extension, it needs a row receiver such as a button's content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            stringResource(R.string.subscription_view_plans),
            color = MaterialTheme.colorScheme.secondary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/*
 * Shows the localized view-plans text in bold, colored onPrimary so it reads against a
 * primary-colored background; as a RowScope extension it goes inside a Row, such as a button's
 * content.
 */
package ui.registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

@Composable
fun RowScope.ViewPlansButtonLabel() {
    Text(
        text = stringResource(R.string.subscription_view_plans),
        color = MaterialTheme.colorScheme.onPrimary,
        fontWeight = FontWeight.Bold,
    )
}

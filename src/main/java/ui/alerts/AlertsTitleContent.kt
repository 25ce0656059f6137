/*
 * Draws one lazy-list item showing the user_guide_23 string as bold text in the theme's
 * titleMedium style, callable only within a LazyItemScope.
 */
package ui.alerts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

@Composable
fun LazyItemScope.AlertsTitleContent() {
    Text(
        stringResource(R.string.user_guide_23),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
}

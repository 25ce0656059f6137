/*
 * Composes the what's-new panel: a small version label followed by a bulleted list of feature
 * lines, with all text read from string resources through the passed Context.
 */
package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun WhatsNewContent(context: android.content.Context) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = context.getString(R.string.whats_new_version, "3.0.8"),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(Modifier.height(12.dp))
        // The order of this list is the display order, and each resource id here becomes one
        // bullet.
        val features = listOf(
            R.string.whats_new_feature_customers,
            R.string.whats_new_feature_revenue,
            R.string.whats_new_feature_whatsapp,
            R.string.whats_new_feature_amoled,
            R.string.whats_new_feature_scripts
        )
        for (feature in features) {
            Text(
                text = "• " + context.getString(feature),
                modifier = Modifier.padding(vertical = 2.dp),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

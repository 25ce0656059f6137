/*
 * Draws the user manager header: a bold title always, and, outside compact mode, a small one-line
 * summary of the user, profile and session counts. Each count is nullable, and a null count is
 * shown as an ellipsis rather than hiding the line.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

class HeroHeaderContent(
    val compact: Boolean,
    val usersCount: Int?,
    val profilesCount: Int?,
    val sessionsCount: Int?,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.user_manager_title),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold
            )
            // Compact mode drops the summary line entirely and keeps only the title.
            if (!compact) {
                // A null count becomes the ellipsis placeholder, while a zero count still prints
                // 0.
                val text1 = usersCount?.toString() ?: "…"
                val text2 = stringResource(R.string.um_badge_users)
                val text3 = profilesCount?.toString() ?: "…"
                val text4 = stringResource(R.string.um_badge_profiles)
                val text5 = sessionsCount?.toString() ?: "…"
                val text6 = stringResource(R.string.um_badge_sessions)
                // Example: users 12, profiles null and sessions 4 give "12 <users label> · …
                // <profiles label> · 4 <sessions label>", with each label taken from string
                // resources.
                Text(
                    "$text1 $text2 · $text3 $text4 · $text5 $text6",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

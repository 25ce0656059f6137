package app.ui.usermanager

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.network2.UserManagerSession

/**
 * Outer card for one user entry in the users tab; it picks the container color from hasError and
 * leaves the inner layout to UsersTabCardContent.
 */
internal class UsersTabCardContent2(
    private val hasError: Boolean,
    private val user: UserManagerUser?,
    private val activeSessions: List<UserManagerSession>,
    private val handlers: UsersViewModel?,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Card(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
            shape = RoundedCornerShape(14.dp),
            colors =
                CardDefaults.cardColors(
                    containerColor =
                        if (hasError) {
                            MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.85f)
                        } else {
                            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
                        },
                ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            // The same hasError flag is passed on as errorMessage, so the tint and the inner
            // content always agree.
            with(UsersTabCardContent(errorMessage = hasError, user = user, sessions = activeSessions, handlers = handlers)) {
                invoke()
            }
        }
    }
}

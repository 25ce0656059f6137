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
import app.network2.UserManagerUser

/**
 * Outer card of the users tab's bulk header; it takes the error container color in selection mode
 * and leaves the inner layout to UsersTabCardContent.
 */
internal class UsersTabCardContent2(
    private val selectionMode: Boolean,
    private val bulkState: UiState,
    private val users: List<UserManagerUser>,
    private val viewModel: UsersViewModel,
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
                        if (selectionMode) {
                            MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.85f)
                        } else {
                            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
                        },
                ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            // The same selectionMode flag is passed on, so the tint and the inner content agree.
            with(UsersTabCardContent(selectionMode, bulkState, users, viewModel)) {
                invoke()
            }
        }
    }
}

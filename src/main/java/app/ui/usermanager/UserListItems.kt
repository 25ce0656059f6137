/*
 * Draws read-only cards for a user and for a session. They reuse the screen's UserCard and
 * SessionCardContent, so they look like the rows of the users and sessions tabs.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network2.UserManagerSession
import app.network2.UserManagerUser
import app.ui.common.AppCard

/** A User Manager user as a read-only card: the list that shows it grants no write actions. */
@Composable
fun UserListItem(user: UserManagerUser, viewModel: UsersViewModel) {
    // Collects state only so UserCard can check the selection box against the current
    // selectedUserIds.
    val state = viewModel.state.collectAsState()
    // enabled = false disables the checkbox and the switch, and hides edit and delete.
    UserCard(user, state.value, viewModel, false)
}

/** A User Manager session as a read-only card: its user and details, without the close action. */
@Composable
fun SessionListItem(session: UserManagerSession, viewModel: UsersViewModel) {
    AppCard(contentPadding = PaddingValues(12.dp)) {
        Text(session.user.orEmpty(), fontWeight = FontWeight.SemiBold)
        with(SessionCardContent(session)) { invoke() }
    }
}

/*
 * Defines the users screen state: a UserGroups source of HotspotUser lists, and block notes keyed
 * by each user's stable key.
 */
package app.users

import androidx.lifecycle.ViewModel
import app.hotspot.HotspotUser
import kotlinx.coroutines.flow.MutableStateFlow

/** The users the screen lists, in whatever groups it shows them. */
interface UserGroups {
    fun allUsers(): List<HotspotUser>
}

/** [blockNotes] maps a user's stable key to its name and the reason it was blocked. */
data class UsersUiState(
    val users: UserGroups? = null,
    val blockNotes: Map<String, Pair<String, String>> = emptyMap(),
)

/**
 * blockNotes and uiState are separate. Changing the map emits nothing on uiState until a new
 * UsersUiState is assigned to it.
 */
class UsersViewModel : ViewModel() {
    /** Block notes in insertion order, so the oldest is the first key. */
    val blockNotes: MutableMap<String, Pair<String, String>> = LinkedHashMap()

    val uiState = MutableStateFlow(UsersUiState())
}

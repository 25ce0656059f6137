/*
 * Runs a user-list screen callback chosen by the action code fixed at construction, and casts the
 * argument to the type that code expects. Code 0 selects or clears all visible users, 1 applies a
 * filter, 2 sets the search text, 3 sets hasMore to false, and any other code appends a loaded
 * page of users.
 */
package app.ui.usermanager

import app.network2.UserManagerUser

class ScreenActionHandler(
    val owner: UsersViewModel,
    val action: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (action) {
            3 -> {
                owner.hasMore = false
                return Unit
            }

            2 -> {
                // An argument of the wrong type for the code throws ClassCastException at these
                // casts.
                owner.setSearch(arg as String)
                return Unit
            }

            1 -> {
                owner.applyFilterChange(arg as UserFilter)
                return Unit
            }

            0 -> {
                if (arg as Boolean) {
                    // Ids are taken only from the currently visible users, and users with a null
                    // id are dropped.
                    val selectedIds = owner.getVisibleUsers()
                        .mapNotNull { it.id }
                        .toSet()
                    val stateFlow = owner.state
                    // Retry until no concurrent update slipped in between read and write.
                    while (true) {
                        val oldValue = stateFlow.value
                        val newValue = oldValue.copy(
                            selectedUserIds = selectedIds
                        )
                        if (stateFlow.compareAndSet(oldValue, newValue)) {
                            break
                        }
                    }
                } else {
                    owner.clearSelection()
                }
                return Unit
            }

            else -> {
                val users = arg as List<UserManagerUser>
                val stateFlow = owner.state
                // Retry until no concurrent update slipped in between read and write.
                while (true) {
                    val oldValue = stateFlow.value
                    // Example: 20 stored users plus a page of 10 give 30 users and isUsersLoaded
                    // true, while an empty page keeps the 20 and sets isUsersLoaded false. Loading
                    // and error are cleared in both cases.
                    val newValue = oldValue.copy(
                        isLoading = false,
                        error = null,
                        users = if (users.isEmpty()) {
                            oldValue.users
                        } else {
                            oldValue.users + users
                        },
                        isUsersLoaded = users.isNotEmpty()
                    )
                    if (stateFlow.compareAndSet(oldValue, newValue)) {
                        break
                    }
                }
                return Unit
            }
        }
    }
}

package app.subscription

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options for the dashboard's navigate(route, builder) calls, chosen by kind. Kind 19
 * (to "login") clears the whole back stack so Back cannot return into the signed-out session; the
 * other kinds (17, 21, 22) open their screen once, on top of the current one.
 */
class StateHolderFactory(@JvmField val kind: Int) : (NavOptionsBuilder) -> Unit {
    /**
     * A navigation-options lambda whose single kind field chooses between clearing the stack and a
     * single-top launch.
     */
    override fun invoke(options: NavOptionsBuilder) {
        // Every kind except 19 takes the single-top branch, including kinds not listed above.
        when (kind) {
            19 -> options.popUpTo(0) { inclusive = true }
            else -> options.launchSingleTop = true
        }
    }
}

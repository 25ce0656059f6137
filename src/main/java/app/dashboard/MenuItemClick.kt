/*
 * Applies the carried value as the owner's user filter and then collapses the menu. The owner must
 * be a UsersViewModel and the value a UserFilter, or the casts throw before the menu closes.
 */
package app.dashboard

import androidx.compose.runtime.MutableState
import app.ui.usermanager.UserFilter
import app.ui.usermanager.UsersViewModel

/**
 * Click of a menu entry that carries a value; kind 24 applies a user filter and closes the menu.
 */
internal class MenuItemClick(
    private val owner: Any?,
    private val value: Any?,
    private val menuExpanded: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        (owner as UsersViewModel).applyFilterChange(value as UserFilter)
        menuExpanded.value = false
    }
}

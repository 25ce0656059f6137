/*
 * Orders users by the selected key; the text keys ignore case.
 */
package app.ui.usermanager2

import app.network2.User

// 0 sorts by name, 1 by group, 2 by disabled flag, anything else by numeric id.
class UserSorter(private val sortKey: Int) : Comparator<User> {
    override fun compare(aUser: User, bUser: User): Int {
        return when (sortKey) {
            0 ->
                aUser.name.lowercase().compareTo(bUser.name.lowercase())

            1 ->
                (aUser.group?.lowercase() ?: "").compareTo(bUser.group?.lowercase() ?: "")

            // false sorts before true, so enabled users come first.
            2 ->
                aUser.disabled.compareTo(bUser.disabled)

            else -> {
                // Ids compare numerically once the star is dropped, so "*5" precedes "*12"; null
                // or non-numeric ids become Long.MAX_VALUE and sort last.
                val aVal = aUser.id?.let { it.removePrefix("*").toLongOrNull() } ?: Long.MAX_VALUE
                val bVal = bUser.id?.let { it.removePrefix("*").toLongOrNull() } ?: Long.MAX_VALUE
                aVal.compareTo(bVal)
            }
        }
    }
}

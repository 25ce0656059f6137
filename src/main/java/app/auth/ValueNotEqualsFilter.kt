/*
 * Predicate that is true when an id differs from expected.id; mode 0 takes value as the id string,
 * and any other mode treats it as a SavedRouter.
 */
package app.auth

import app.settings2.SavedRouter

class ValueNotEqualsFilter(
    val expected: SavedRouter,
    val mode: Int
) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        val id = when (mode) {
            0 -> value as String
            else -> (value as SavedRouter).id
        }
        return id != expected.id
    }
}

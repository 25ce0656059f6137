/*
 * Turns one text field edit into a new ProfileForm. index chooses which field of baseState is
 * replaced through copy, and the result goes to callback. Indices 0 to 5 map to fixed fields; any
 * other index, including negative ones, sets limitationName.
 */
package app.ui.usermanager


internal class StringFieldUpdater(
    val callback: (ProfileForm) -> Unit,
    val baseState: ProfileForm,
    val index: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (index) {
            0 -> callback.invoke(baseState.copy(name = value))

            1 -> callback.invoke(baseState.copy(owner = value))

            2 -> callback.invoke(baseState.copy(displayName = value))

            3 -> callback.invoke(baseState.copy(validity = value))

            4 -> callback.invoke(baseState.copy(startsWhen = value))

            5 -> callback.invoke(baseState.copy(overrideSharedUsers = value))

            else -> callback.invoke(baseState.copy(limitationName = value))
        }
    }
}

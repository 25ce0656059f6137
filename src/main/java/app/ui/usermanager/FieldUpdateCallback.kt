/*
 * Turns an edited value into a RouterForm copy with one index-chosen field replaced, then hands it
 * to onChange.
 */
package app.ui.usermanager

class FieldUpdateCallback(
    private val onChange: (RouterForm) -> Unit,
    private val state: RouterForm,
    private val fieldIndex: Int
) : (Any?) -> Unit {
     override fun invoke(value: Any?) {
        // Indexes 0 to 3 expect a String; any other index sets disabled from a Boolean.
        when (fieldIndex) {
            0 -> onChange(state.copy(name = value as String))
            1 -> onChange(state.copy(ipAddress = value as String))
            2 -> onChange(state.copy(sharedSecret = value as String))
            3 -> onChange(state.copy(coaPort = value as String))
            else -> onChange(state.copy(disabled = value as Boolean))
        }
    }
}

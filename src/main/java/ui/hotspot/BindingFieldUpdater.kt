/*
 * Copies the current form with one field, chosen by index, set to the typed text and passes it to
 * onChange; any index above 4 edits comment.
 */
package ui.hotspot

class BindingFieldUpdater(private val onChange: (BindingForm) -> Unit, private val curr: BindingForm, private val index: Int) : (String) -> Unit {
    public override fun invoke(value: String) {
        val newForm = when (index) {
            0 -> curr.copy(macAddress = value)
            1 -> curr.copy(address = value)
            2 -> curr.copy(toAddress = value)
            3 -> curr.copy(type = value)
            4 -> curr.copy(server = value)
            else -> curr.copy(comment = value)
        }
        onChange(newForm)
    }
    
}

/*
 * Setter for ServerForm fields driven by an integer selector: invoke copies the captured profile
 * with one field replaced and hands the copy to onUpdate. Selectors 0 to 7 expect a String, and
 * any other selector expects a Boolean for disabled; a value of the wrong type throws
 * ClassCastException.
 */
package ui.hotspot

class ProfileFieldSetter(
    private val onUpdate: (ServerForm) -> Unit,
    private val profile: ServerForm,
    private val selector: Int,
) : Function1<Any, Unit> {
    /**
     * Each call starts from the profile captured at construction; for selector 4, input "1a0" is
     * stored as "10".
     */
    override fun invoke(value: Any) {
        when (this.selector) {
            0 -> this.onUpdate.invoke(this.profile.copy(name = value as String))
            1 -> this.onUpdate.invoke(this.profile.copy(interfaceName = value as String))
            2 -> this.onUpdate.invoke(this.profile.copy(profile = value as String))
            3 -> this.onUpdate.invoke(this.profile.copy(addressPool = value as String))
            // Only digits are kept for this field
            4 -> this.onUpdate.invoke(this.profile.copy(addressesPerMac = (value as String).filter { Character.isDigit(it) }))
            5 -> this.onUpdate.invoke(this.profile.copy(idleTimeout = value as String))
            6 -> this.onUpdate.invoke(this.profile.copy(keepaliveTimeout = value as String))
            7 -> this.onUpdate.invoke(this.profile.copy(loginTimeout = value as String))
            else -> this.onUpdate.invoke(this.profile.copy(disabled = value as Boolean))
        }
    }
}

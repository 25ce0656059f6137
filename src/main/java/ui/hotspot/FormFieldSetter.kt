/*
 * Turns one text field edit into a whole-form update: invoke copies the captured ProfileForm with
 * the field picked by selector replaced, then passes the copy to onUpdate. The form is fixed at
 * construction, so each call starts from that snapshot rather than from earlier edits.
 */
package ui.hotspot

/**
 * String-only counterpart for ProfileForm; selectors 0 to 5 pick a field, and any other value
 * writes addressPool.
 */
class FormFieldSetter(
    private val onUpdate: (ProfileForm) -> Unit,
    private val form: ProfileForm,
    private val selector: Int,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        when (this.selector) {
            0 -> this.onUpdate(this.form.copy(name = value))
            1 -> this.onUpdate(this.form.copy(sharedUsers = value))
            2 -> this.onUpdate(this.form.copy(rateLimit = value))
            3 -> this.onUpdate(this.form.copy(sessionTimeout = value))
            4 -> this.onUpdate(this.form.copy(idleTimeout = value))
            5 -> this.onUpdate(this.form.copy(keepaliveTimeout = value))
            else -> this.onUpdate(this.form.copy(addressPool = value))
        }
    }
}

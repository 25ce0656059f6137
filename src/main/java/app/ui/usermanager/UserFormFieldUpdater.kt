/*
 * Builds a text-field callback that copies the binding draft with a new time and passes it on.
 * Kind 0 sets fromTime; any other kind sets tillTime.
 */
package app.ui.usermanager

import app.network2.UmProfileBindingDraft

class UserFormFieldUpdater(
    val onChange: (UmProfileBindingDraft) -> Unit,
    val form: UmProfileBindingDraft,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(v: String) {
        when (kind) {
            0 -> onChange(form.copy(fromTime = v))
            else -> onChange(form.copy(tillTime = v))
        }
    }
}

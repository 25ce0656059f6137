package app.ui.usermanager

import app.network2.UmProfileBindingDraft
import composelambda.ValueCallback

/**
 * Applies an edited time string to the draft; kind 0 sets fromTime, and any other kind sets
 * tillTime.
 */
class UserFormFieldUpdater(
    val onChange: ValueCallback<UmProfileBindingDraft>,
    val form: UmProfileBindingDraft,
    val kind: Int,
) : ValueCallback<String> {
    override fun invoke(v: String) {
        when (kind) {
            0 -> onChange(form.copy(fromTime = v))
            else -> onChange(form.copy(tillTime = v))
        }
    }
}

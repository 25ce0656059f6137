/*
 * Acts as a no-argument callback that reads five MutableState values at call time and passes them
 * to onSubmit.
 */
package app.search

import androidx.compose.runtime.MutableState

/**
 * The save action of the customer editor in its Java form: hands the five fields on to the
 * editor's submit callback, the name trimmed as the Kotlin editor does. The callback's sixth
 * argument is not known from the tree; it gets null.
 */
class GlobalSearchAction(
    private val onSubmit: (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
    private val name: MutableState<Any?>,
    private val phone: MutableState<Any?>,
    private val address: MutableState<Any?>,
    private val accountId: MutableState<Any?>,
    private val notes: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        // name must hold a non-null String or the cast throws; the other four values pass through
        // untrimmed.
        onSubmit((name.value as String).trim(), phone.value, address.value, accountId.value, notes.value, null)
    }
}

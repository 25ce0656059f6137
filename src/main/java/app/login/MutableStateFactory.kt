/*
 * Builds a fresh Compose mutable state for one field of RouterEditorInitialValues on each
 * invocation, with the field fixed by the constructor's index.
 */
package app.login

import androidx.compose.runtime.mutableStateOf

internal class MutableStateFactory(
    private val source: RouterEditorInitialValues,
    private val index: Int
) : () -> Any {

    // Creates the state holder for the editor field selected by index.
    override fun invoke(): Any {
        // Any index outside 0 to 5, including a negative one, yields usageType state.
        return when (index) {
            0 -> mutableStateOf(source.label)
            1 -> mutableStateOf(source.host)
            2 -> mutableStateOf(source.port)
            3 -> mutableStateOf(source.username)
            4 -> mutableStateOf(source.password)
            5 -> mutableStateOf(source.useTls)
            else -> mutableStateOf(source.usageType)
        }
    }
}

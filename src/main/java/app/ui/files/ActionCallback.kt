/*
 * Adapts a no-argument action into a function of one ignored argument, where kind decides when the
 * action runs and what comes back.
 */
package app.ui.files

import androidx.compose.runtime.DisposableEffectResult

internal class ActionCallback(
    private val kind: Int,
    private val action: () -> Any?
) : (Any?) -> Any? {
    override fun invoke(disposableEffectScope: Any?): Any? {
        when (kind) {
            6 -> {
                // With kind 6 nothing runs now; the action fires only when the returned result is
                // disposed.
                return object : DisposableEffectResult {
                    override fun dispose() {
                        action.invoke()
                    }
                }
            }

            14 -> {
                return action.invoke()
            }

            else -> {
                action.invoke()
                return Unit
            }
        }
    }
}

/*
 * When invoked, this runs the callback currently held in userChangedSticky only if the shared flag
 * is set, then clears the flag.
 */
package ui.cardgenerator

internal class ResetFlagAction2(
    private val userChangedStickyFlag: kotlin.jvm.internal.Ref.BooleanRef,
    private val userChangedSticky: androidx.compose.runtime.State<() -> Unit>,
    private val isCurrentlyActive: Int
) : () -> Unit {

    override operator fun invoke() {
        when (isCurrentlyActive) {
            0 -> {
                if (userChangedStickyFlag.element) {
                    userChangedSticky.value.invoke()
                }
                // Because the flag is cleared here, a second call runs the callback only after the
                // flag has been set again.
                userChangedStickyFlag.element = false
            }
            else -> {
                if (userChangedStickyFlag.element) {
                    userChangedSticky.value.invoke()
                }
                userChangedStickyFlag.element = false
            }
        }
    }
}

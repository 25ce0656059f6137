/*
 * Forwards a value to the delegate only when the enabled flag allows it; modes 0 and 1 expect a
 * String, every other mode a Boolean.
 */
package app.ui.usermanager

class ConditionalInvoker(
    val mode: Int,
    val enabled: Boolean,
    val delegate: (Any?) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Each cast runs before the flag check, so a null or wrongly typed value throws
                // even when nothing would be forwarded.
                val text = value as String
                if (enabled) {
                    delegate(text)
                }
            }
            1 -> {
                val text = value as String
                // Mode 1 inverts the gate: the text reaches the delegate only while enabled is
                // false.
                if (!enabled) {
                    delegate(text)
                }
            }
            2 -> {
                val flag = value as Boolean
                if (enabled) {
                    delegate(flag)
                }
            }
            else -> {
                val flag = value as Boolean
                if (enabled) {
                    delegate(flag)
                }
            }
        }
    }
}

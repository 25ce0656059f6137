/*
 * Adapts a one-argument callback to CardManagementActions. The kind picks the action, and the cast
 * throws on a mismatched argument type.
 */
package app.ui.cardmanagement

internal class CardActionCallback(
    private val target: CardManagementActions,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> target.setAutoDelete(p1 as Boolean)
            1 -> target.setFilter(p1 as String?)
            else -> target.showMessage(p1 as String)
        }
    }
}

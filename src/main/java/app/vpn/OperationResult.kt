/*
 * Success flag with optional error text; defaults mean success, no error.
 */
package app.vpn

data class OperationResult(
    val success: Boolean = true,
    val error: String? = null
) {
    override fun toString() = "Result(success=$success, error=$error)"
}

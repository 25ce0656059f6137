package app.subscription

/**
 * Failure outcome with a message; toString prints the short "Error" label.
 */
data class ErrorResult(
    val message: String,
) : RequestResult() {
    // Printed under the short case name
    override fun toString(): String = "Error(message=$message)"
}

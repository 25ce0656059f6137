/*
 * A CardGeneratorBase result that holds a failure reason and an optional cause, with equality
 * based on both.
 */
package ui.cardgenerator

class Failure internal constructor(
    val reason: String,
    val cause: Throwable? = null
) : CardGeneratorBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Failure) return false
        return reason == other.reason && cause == other.cause
    }

    override fun hashCode(): Int {
        // The hash is 31 times the reason's hash plus the cause's hash, where a null cause counts
        // as 0, matching equals.
        return 31 * reason.hashCode() + (cause?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Failure(reason=$reason, cause=$cause)"
    }
}

/*
 * Outcome record where only success is required; skipped defaults to false and every other field
 * to null.
 */
package app.coroutine2

data class PeerActionResult(
    val success: Boolean,
    val ok: Boolean? = null,
    val skipped: Boolean = false,
    val status: String? = null,
    val reason: String? = null,
    val code: String? = null,
    val httpCode: Int? = null,
    val error: String? = null
)

/*
 * Holds readiness, scheme, an optional status code, and TLS and redirect flags. The defaults mean
 * not ready, over http.
 */
package app.network2

data class WebProbe(
    val ready: Boolean = false,
    val scheme: String = "http",
    val code: Int? = null,
    val tls: Boolean = false,
    val redirected: Boolean = false
)

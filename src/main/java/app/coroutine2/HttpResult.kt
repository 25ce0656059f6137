/*
 * Holds one response's status code and body text; visible only within the module.
 */
package app.coroutine2

internal data class HttpResult(val code: Int, val text: String)

/*
 * Exception whose message is exactly the carried code string.
 */
package app.router

internal class CodedIllegalStateException(val code: String) : IllegalStateException(code)

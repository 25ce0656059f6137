package app.support

/**
 * A support-server reply other than 2xx: the HTTP [status] and the server's error [code], if any.
 */
internal class SupportApiException(val status: Int, val code: String?, message: String? = null) :
    Exception(message ?: code ?: "HTTP $status")

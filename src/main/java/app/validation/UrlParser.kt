/*
 * Parses and validates server URLs with OkHttp, optionally requiring https and optionally falling
 * back to a second address.
 */
package app.validation

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Parses the server addresses the app calls. Only absolute http or https URLs with a host and no
 * user info count; with requireHttps only https does.
 */
object UrlParser {
    /** The parsed URL; an invalid one throws IllegalArgumentException. */
    @JvmStatic
    fun parse(url: String, requireHttps: Boolean): HttpUrl =
        parse(url, null, requireHttps) ?: throw IllegalArgumentException("Invalid server URL")

    /** The parsed URL, else the parsed fallback, else null. */
    @JvmStatic
    fun parse(url: String, fallback: String?, requireHttps: Boolean): HttpUrl? {
        // The input is trimmed before parsing. With requireHttps, an otherwise valid http URL is
        // rejected.
        val parsed = url.trim().toHttpUrlOrNull()?.takeIf { isValid(it) && (!requireHttps || it.isHttps) }
        // The fallback is tried only when the first URL fails and the fallback is not blank. The
        // recursive call passes no fallback of its own, so at most two strings are tried.
        if (parsed != null || fallback.isNullOrBlank()) return parsed
        return parse(fallback, null, requireHttps)
    }

    /**
     * User info is rejected: a URL with a username or password fails even when its scheme and host
     * are fine.
     */
    @JvmStatic
    fun isValid(url: HttpUrl): Boolean =
        (url.scheme == "http" || url.scheme == "https") && url.host.isNotBlank() &&
            url.username.isEmpty() && url.password.isEmpty()
}

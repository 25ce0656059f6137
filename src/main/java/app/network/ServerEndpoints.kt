/*
 * Resolves a server's base URL from a system property, falling back to the address given in code.
 */
package app.network

/**
 * Base addresses of the servers the app talks to. Each stays at the address written in the code
 * unless the system property `galnemex.server.<name>` names another one (a test or a run on this
 * machine points them at the stand-ins that way).
 */
object ServerEndpoints {
    /**
     * A blank or whitespace-only property counts as unset: trim then ifEmpty turn it into null, so
     * default is returned.
     */
    fun url(name: String, default: String): String = System.getProperty("galnemex.server.$name")?.trim()?.ifEmpty { null } ?: default
}

/*
 * Writes a warning line for a non-fatal exception that carries only the exception's sanitized
 * simple class name, and rethrows cancellation instead of logging it.
 */
package app.telegram

import android.util.Log
import java.util.concurrent.CancellationException

object NonFatalLogger {
    private val SANITIZE_PATTERN = Regex("[^A-Za-z0-9_.-]")

    fun logNonFatal(e: Exception, tag: String, message: String) {
        if (e is CancellationException) {
            // Cancellation is always propagated.
            throw e
        }

        val rawType = e.javaClass.simpleName
        // Characters other than letters, digits, underscore, dot or hyphen become underscores, an
        // empty simple name becomes Throwable, and the result is capped at 48 characters.
        val safeType = SANITIZE_PATTERN.replace(rawType, "_")
            .ifBlank { "Throwable" }
            .take(48)

        // Log must not crash the app; swallowing here is acceptable.
        try {
            Log.println(Log.WARN, "GalnemexNonFatal", "nonfatal[" + safeType + "]")
        } catch (failure: RuntimeException) {
            if (failure is CancellationException) throw failure
        }
    }
}

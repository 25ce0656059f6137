package app.network2

import app.mikrotik.api.ApiErrorException
import java.io.IOException

// How the User Manager and hotspot code reads a failed router command. A !trap arrives as
// ApiErrorException with the router's message; a broken or timed-out connection as an IOException.

private fun Throwable?.trapText(): String? = (this as? ApiErrorException)?.message?.lowercase()

/** The router already has an entry of that name ("failure: already have user with this name"). */
fun isDuplicateError(error: Throwable?): Boolean =
    error.trapText()?.let { "already have" in it || "already exists" in it } == true

/** create-and-activate-profile found the profile already active on the card. */
fun isAlreadyActiveError(error: Throwable?): Boolean =
    error.trapText()?.let { "already" in it && "activ" in it } == true

/** The router does not know a parameter the command named, e.g. "unknown parameter shared-users". */
fun isUnknownParameterError(error: Throwable?): Boolean =
    error.trapText()?.let { "unknown parameter" in it || "expected end of command" in it } == true

/** The item the command addressed does not exist. */
fun isNotFoundError(error: Throwable?): Boolean =
    error.trapText()?.let { "no such item" in it || "not found" in it } == true

/** The router refused the command's form (a parameter or command it does not have), not its data. */
fun isCommandRejected(error: Throwable?): Boolean =
    isUnknownParameterError(error) ||
        error.trapText()?.let { "no such command" in it || "bad command" in it || "syntax error" in it } == true

/** The connection broke or timed out, so the same command may succeed when sent again. */
fun isTransientError(error: Throwable?): Boolean = error is IOException

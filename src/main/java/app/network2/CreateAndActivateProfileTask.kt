/*
 * Runs the RouterOS create-and-activate-profile command for one customer, user and profile, first
 * naming the user through the "user" parameter. If the router rejects that with an
 * unknown-parameter error, the user is resolved through the client under "numbers" and the command
 * is sent once more with that value. Cancellation and any other failure propagate.
 */
package app.network2

import java.util.concurrent.CancellationException
import app.mikrotik.api.RouterOsApiSession

class CreateAndActivateProfileTask(
    private val service: UserManagerClient,
    private val customer: String,
    private val user: String,
    private val profile: String,
) {
    suspend fun activate() {
        val apiClient = service.apiClient
        val endpoint = "/tool/user-manager/user/create-and-activate-profile"
        try {
            apiClient.runCommands(
                RouterOsApiSession.buildCommand(
                    endpoint,
                    mapOf(
                        "customer" to customer,
                        "user" to user,
                        "profile" to profile,
                    ),
                ),
            )
            // Success on the first attempt returns here and skips the fallback.
            return
        } catch (exception: CancellationException) {
            // Rethrown before the generic handler so coroutine cancellation is never treated as a
            // command error.
            throw exception
        } catch (exception: Exception) {
            // Only an unknown-parameter error falls through to the second attempt. Any other
            // error propagates unchanged.
            if (!isUnknownParameterError(exception)) {
                throw exception
            }
        }
        // Retry, addressing the user through "numbers" instead of "user"
        val targetProfile = service.resolveProfile(customer, user, "numbers")
        apiClient.runCommands(
            RouterOsApiSession.buildCommand(
                endpoint,
                mapOf(
                    "customer" to customer,
                    "numbers" to targetProfile,
                    "profile" to profile,
                ),
            ),
        )
    }
}

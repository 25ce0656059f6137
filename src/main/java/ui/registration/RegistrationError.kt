/*
 * A route variant for a registration failure holding one message.
 */
package ui.registration

data class RegistrationError(val message: String) : AuthRoute() {
    /**
     * Prints as Error(message=...) instead of RegistrationError(message=...).
     */
    override fun toString(): String = "Error(message=$message)"
}

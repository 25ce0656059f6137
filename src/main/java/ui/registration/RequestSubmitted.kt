/*
 * AuthState variant for a submitted request, carrying its message text.
 */
package ui.registration

data class RequestSubmitted(val message: String) : AuthState()

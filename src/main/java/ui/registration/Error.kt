/*
 * An AuthState variant holding an error message; equal when messages match.
 */
package ui.registration

data class Error(val message: String) : AuthState()

/*
 * An AuthState variant holding one message; equal when the messages match.
 */
package ui.registration

data class Expired(val message: String) : AuthState()

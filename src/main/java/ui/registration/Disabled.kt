/*
 * An AuthState variant carrying one message; equality compares that message.
 */
package ui.registration

data class Disabled(val message: String) : AuthState()

/*
 * A single-constant enum: DELETE_EXPIRED is the only action the card management screen asks to
 * confirm.
 */
package app.ui.cardmanagement

/** An action of the card management screen that waits for the user's confirmation. */
enum class ConfirmAction {
    DELETE_EXPIRED,
}

/*
 * REBUILD_DATABASE picks the rebuild dialog texts; any other value picks the server-toggle texts.
 */
package app.ui.extrasettings

/** An action of the extra settings screens that waits for the user's confirmation in a dialog. */
enum class ConfirmAction {
    TOGGLE_SERVERS,
    REBUILD_DATABASE,
}

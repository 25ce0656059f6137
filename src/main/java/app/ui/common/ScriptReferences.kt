package app.ui.common

/**
 * True when a scheduler's on-event text calls the named script. Like the router-side check before
 * a script is removed, this is a plain substring match, so a name inside a longer command counts.
 */
fun referencesScript(onEvent: String, scriptName: String): Boolean = onEvent.contains(scriptName)

package app.network2

/** One switch of a settings list; [key] names the setting that its check change writes. */
data class ToggleOption(val key: String)

package app.model

/** A guest portal theme, by the key the portal settings store. */
data class PortalTheme(val key: String)

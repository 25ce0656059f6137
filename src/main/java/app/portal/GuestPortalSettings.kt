package app.portal

/** Guest portal settings; [themeKey] is the key of the chosen portal theme. */
data class GuestPortalSettings(val themeKey: String)

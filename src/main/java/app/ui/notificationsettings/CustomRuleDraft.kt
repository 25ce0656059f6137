package app.ui.notificationsettings

/** The custom rule editor's three fields, as updateCustomEditor hands them to each field's edit. */
data class CustomRuleDraft(val label: String, val condition: String, val message: String)

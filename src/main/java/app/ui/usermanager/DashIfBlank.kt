package app.ui.usermanager

/** The value as shown on the maintenance cards: a dash in place of a blank or missing value. */
@JvmName("dashIfBlankOf")
internal fun String?.dashIfBlank(): String = if (isNullOrBlank()) "—" else this

/** [dashIfBlank] in the call form the percent card uses. */
internal fun dashIfBlank(value: String?): String = value.dashIfBlank()

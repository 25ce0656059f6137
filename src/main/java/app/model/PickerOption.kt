package app.model

/** One entry of a picker dialog; [value] is what the pick hands back. */
data class PickerOption(val value: String)

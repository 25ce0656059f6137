package app.model

/** A font offered in the card style menu, by the name the card style stores. */
data class FontChoice(val fontName: String)

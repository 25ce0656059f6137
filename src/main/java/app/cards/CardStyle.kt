package app.cards

/** The look of a printed card; [fontName] is the font its text uses. */
data class CardStyle(val fontName: String)

/*
 * Applies one of three casing choices to typed text.
 */
package formatting

/** How a typed text is cased when a format is picked from the menu. */
enum class TextFormat {
    AS_TYPED,
    UPPERCASE,
    LOWERCASE,
}

/** [text] in [format]; AS_TYPED leaves it as it is. */
fun applyTextFormat(text: String, format: TextFormat): String =
    when (format) {
        TextFormat.AS_TYPED -> text
        // uppercase and lowercase use the root locale, so the result does not change with the
        // device language.
        TextFormat.UPPERCASE -> text.uppercase()
        TextFormat.LOWERCASE -> text.lowercase()
    }

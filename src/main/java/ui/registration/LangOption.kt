/*
 * Plain value holding a language code with its display label and flag.
 */
package ui.registration

internal data class LangOption(
    val code: String,
    val label: String,
    val flag: String,
)

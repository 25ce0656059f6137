/*
 * Holds a country's name, flag emoji and dial code, and derives a localized country name from the
 * letters the flag encodes, falling back to the stored name.
 */
package ui.registration

import java.util.Locale

data class Country(
    val name: String,
    val flag: String,
    val dialCode: String,
) {
    // Turns the regional indicator symbols of the flag emoji into the letters A-Z.
    fun getCountryCode(): String =
        buildList {
            var i = 0
            // Regional indicators lie outside the 16-bit range, so each takes two chars; stepping
            // by charCount keeps the surrogate halves together.
            while (i < flag.length) { val cp = flag.codePointAt(i); add(cp); i += Character.charCount(cp) }
        }.mapNotNull { cp ->
                when (cp) {
                    in 0x1F1E6..0x1F1FF -> 'A' + (cp - 0x1F1E6)
                    else -> null
                }
            }.joinToString("")

    fun getCountryName(locale: Locale): String {
        val countryCode =
            getCountryCode()
                .takeIf { it.length == 2 }
                ?.let { code ->
                    Locale("", code).getDisplayCountry(locale)
                } ?: ""

        // If the code is not exactly two letters, or the display name is blank, the stored name is
        // returned.
        return countryCode.ifBlank { name }
    }
}

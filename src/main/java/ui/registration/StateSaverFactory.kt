package ui.registration

import app.auth.SecurityQuestionDto
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * Compose state savers and list item keys for Country and SecurityQuestionDto.
 */
internal object StateSaverFactory {

    /** Save country object as its country code string. */
    fun countrySaver(): Saver<Country, String> = Saver(
        save = { it.getCountryCode() },
        restore = { code -> PHONE_COUNTRIES.firstOrNull { it.getCountryCode() == code } ?: defaultPhoneCountry() }
    )

    /** Key for a country list item: index, country code and dial code. */
    fun countryItemKey(): (Int, Country) -> String = { index, c -> "${index}_${c.getCountryCode()}${c.dialCode}" }

    /** Save list of security questions as a flat list of id and text pairs. */
    fun questionsSaver(): Saver<List<SecurityQuestionDto>, Any> = listSaver<List<SecurityQuestionDto>, Any>(
        save = { questions -> questions.flatMap { listOf(it.id, it.text) } },
        restore = { raw -> raw.chunked(2).map { parts -> SecurityQuestionDto(id = parts[0] as Int, text = parts[1] as String) } }
    )
}

/*
 * Exercises PreferenceMapper one case at a time. mapperValue builds a mapper from a variant number
 * and a collector that records what it emits, feeds it one Preferences snapshot, and requires
 * exactly one value out. read first turns the flow number AppPreferences uses into that variant
 * through variantOfFlow, so the first test checks the table and the mapping together.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import app.settings2.AppPreferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The settings values MappedFlow hands out, with their defaults and clamps. */
class PreferenceMapperTest {
    /** MappedFlow's table: the flow number AppPreferences uses -> the mapper variant it collects with. */
    private val variantOfFlow = mapOf(13 to 3, 23 to 14, 26 to 24, 11 to 12, 12 to 13, 16 to 17, 7 to 8, 8 to 9)

    /**
     * getValue throws for a flow number that is not in the table, so an unlisted case fails at
     * once instead of reading another variant.
     */
    private fun read(flowCase: Int, prefs: Preferences): Any? = mapperValue(variantOfFlow.getValue(flowCase), prefs)

    private fun mapperValue(variant: Int, prefs: Preferences): Any? = runBlocking {
        val out = ArrayList<Any?>()
        PreferenceMapper(FlowCollector { out.add(it) }, variant).emit(prefs)
        // single() fails if the mapper emitted nothing, or more than once, for one snapshot.
        out.single()
    }

    @Test
    fun appPreferenceFlowsReadTheirOwnKeyWithItsDefault() {
        val empty = emptyPreferences()
        // The flow numbers are the ones AppPreferences uses for each preference.
        assertEquals("system", read(13, empty))            // themeMode
        assertEquals("none", read(23, empty))              // lockType
        assertEquals(null, read(26, empty))                // pinHash
        assertEquals("system", read(11, empty))            // appLanguage
        assertEquals(1.0f, read(12, empty))                // fontScale
        assertEquals("cyan", read(16, empty))              // accentColor
        assertEquals(1320, read(7, empty))                 // quiet hours start, 22:00
        assertEquals(420, read(8, empty))                  // quiet hours end, 07:00
        val set = mutablePreferencesOf(
            AppPreferences.themeModeKey to "dark",
            AppPreferences.lockTypeKey to "pin",
            AppPreferences.accentColorKey to "green"
        )
        assertEquals("dark", read(13, set))
        assertEquals("pin", read(23, set))
        assertEquals("green", read(16, set))
    }

    @Test
    fun accessPointSettingsAreNormalisedAndClamped() {
        // Scheme: lower-cased, only http or https, else http.
        assertEquals("https", mapperValue(19, mutablePreferencesOf(AppPreferences.apBrowserPreferredSchemeKey to "HTTPS")))
        assertEquals("http", mapperValue(19, mutablePreferencesOf(AppPreferences.apBrowserPreferredSchemeKey to "ftp")))
        // Scan duration within 10..180 seconds, 30 by default.
        assertEquals(30, mapperValue(20, emptyPreferences()))
        // A stored 5 is raised to 10, and below a stored 300 is lowered to 180.
        assertEquals(10, mapperValue(20, mutablePreferencesOf(AppPreferences.apIpScanDurationSecondsKey to 5)))
        assertEquals(180, mapperValue(20, mutablePreferencesOf(AppPreferences.apIpScanDurationSecondsKey to 300)))
        // Bypass lifetimes within a day.
        assertEquals(0, mapperValue(23, mutablePreferencesOf(AppPreferences.apRangeBypassExpiryMinutesKey to -5)))
        // mapperValue takes variants directly, so 23 and 25 here are variants, not the flow
        // numbers read takes. Both clamp into 0..1440 minutes, 24 × 60: -5 becomes 0 and 2000
        // becomes 1440.
        assertEquals(1440, mapperValue(25, mutablePreferencesOf(AppPreferences.apIpBypassExpiryMinutesKey to 2000)))
    }
}

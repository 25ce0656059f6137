/*
 * Runs against MutablePreferences inside a caller's edit: it decrypts a value through RouterStore
 * and, on a match, writes the free-mode flags and drops the router secret. The shared
 * Ref.BooleanRef lets the caller see afterwards whether anything was written.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.jvm.internal.Ref

// Switches back to the free account mode when the stored value matches scopeName.
class FreeModeUpdate(
    private val owner: RouterStore,
    private val scopeName: String,
    private val changed: Ref.BooleanRef,
) {
    /**
     * changed is only ever set to true here and is never reset.
     */
    fun update(prefs: MutablePreferences) {
        val storedName = owner.readDecryptedValue(
            prefs,
            MikrotikPreferenceKeys.mikrotikPasswordKey,
            MikrotikPreferenceKeys.mikrotikPasswordIvKey,
            MikrotikPreferenceKeys.authTokenKey,
        )
        // A null or different value leaves prefs untouched.
        if (storedName != scopeName) return

        prefs[MikrotikPreferenceKeys.freeModeEnabledKey] = false
        prefs[MikrotikPreferenceKeys.accountModeKey] = "free"
        prefs.remove(MikrotikPreferenceKeys.routerSecretKey)
        changed.element = true
    }

}

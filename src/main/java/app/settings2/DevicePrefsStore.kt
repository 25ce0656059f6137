/*
 * Keeps, for each scope, three name maps and one set of skip-scan keys in a Preferences DataStore,
 * each stored as one string under the key "<base>__<scope>". Loads and the two scoped savers trim
 * the scope, return early or empty when it is blank, and call storeScopeOwner first, so unscoped
 * values are moved into the first scope that is read or written. saveSettings writes all four
 * values without that step. Maps are written as sorted lines of escaped key and value separated by
 * a tab, sets as sorted escaped lines, and a blank result removes the key.
 */
package app.settings2

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.session.SessionStore
import kotlinx.coroutines.flow.first

class DevicePrefsStore(
    private val context: Context,
    sessionStore: SessionStore,
) {
    /**
     * Holds the scope that received the unscoped values; once it is set, storeScopeOwner returns
     * at once on every later call.
     */
    val legacyScopeKey: Preferences.Key<String> = stringPreferencesKey("legacy_scope_owner")

    internal suspend fun storeScopeOwner(scope: String) {
        context.bridgePortNameDataStore.edit { prefs ->
            // The unscoped names go, once, to the first scope that reads them; scoped values that
            // already exist are kept, and the owner is recorded last, in the same edit.
            if (prefs[legacyScopeKey] != null) return@edit
            // Reads the four unscoped values, with null where a key is absent.
            val legacy = listOf("custom_names", "device_custom_names", "branch_labels", "skip_scan_keys").associateWith { prefs[stringPreferencesKey(it)] }
            // When every value is blank, no owner is written, so the check runs again on each
            // later call.
            if (legacy.values.all { it.isNullOrBlank() }) return@edit
            // For example, if "custom_names" is present but "custom_names__home" already exists,
            // the scoped value is kept and only the missing scoped keys are filled.
            for ((baseKey, value) in legacy) if (!value.isNullOrBlank() && prefs[scopedKey(baseKey, scope)] == null) prefs[scopedKey(baseKey, scope)] = value
            prefs[legacyScopeKey] = scope
        }
    }
    /**
     * Each of these four readers loads the whole snapshot, so each call runs the migration step
     * and reads the store once.
     */
    suspend fun loadBranchLabels(scope: String): Map<String, String> {
        return loadSettings(scope).branchLabels
    }

    suspend fun loadDeviceCustomNames(scope: String): Map<String, String> {
        return loadSettings(scope).deviceNames
    }

    suspend fun loadCustomNames(scope: String): Map<String, String> {
        return loadSettings(scope).interfaceNames
    }

    suspend fun loadSkipScanKeys(scope: String): Set<String> {
        return loadSettings(scope).skipScanKeys
    }

    /**
     * The scope " home " is read as "home"; a blank scope returns empty collections and never
     * touches the store.
     */
    suspend fun loadSettings(scope: String): NetworkMapPreferencesSnapshot {
        val normalizedScope = scope.trim()
        if (normalizedScope.isBlank()) {
            return NetworkMapPreferencesSnapshot(
                interfaceNames = emptyMap(),
                deviceNames = emptyMap(),
                branchLabels = emptyMap(),
                skipScanKeys = emptySet(),
            )
        }
        // The migration runs as its own edit before the read, so the first load already sees the
        // moved values.
        storeScopeOwner(normalizedScope)
        // first() takes the current value of the data flow and stops collecting.
        val prefs = context.bridgePortNameDataStore.data.first()
        return NetworkMapPreferencesSnapshot(
            interfaceNames = parseNameMap(prefs[scopedKey("custom_names", normalizedScope)].orEmpty()),
            deviceNames = parseNameMap(prefs[scopedKey("device_custom_names", normalizedScope)].orEmpty()),
            branchLabels = parseNameMap(prefs[scopedKey("branch_labels", normalizedScope)].orEmpty()),
            skipScanKeys = parseKeySet(prefs[scopedKey("skip_scan_keys", normalizedScope)].orEmpty()),
        )
    }

    /**
     * Parses the stored map, passes it to transform, casts the result to a map and writes it back
     * inside one edit; an empty result removes the key.
     */
    suspend fun saveScopedValue(
        scope: String,
        baseKey: String,
        transform: (Any?) -> Any?,
    ) {
        val normalizedScope = scope.trim()
        if (normalizedScope.isBlank()) return
        storeScopeOwner(normalizedScope)
        val prefKey = scopedKey(baseKey, normalizedScope)
        context.bridgePortNameDataStore.edit { prefs ->
            @Suppress("UNCHECKED_CAST")
            putOrRemove(prefs, prefKey, serializeNameMap(transform(parseNameMap(prefs[prefKey].orEmpty())) as Map<String, String>))
        }
    }

    /**
     * Works like saveScopedValue but on the key set; returning an empty set removes the key.
     */
    suspend fun saveScopedUpdate(
        scope: String,
        baseKey: String,
        transform: (Set<String>) -> Set<String>,
    ) {
        val normalizedScope = scope.trim()
        if (normalizedScope.isBlank()) return
        storeScopeOwner(normalizedScope)
        val prefKey = scopedKey(baseKey, normalizedScope)
        context.bridgePortNameDataStore.edit { prefs ->
            putOrRemove(prefs, prefKey, serializeKeySet(transform(parseKeySet(prefs[prefKey].orEmpty()))))
        }
    }

    /**
     * Replaces all four values at once; an empty collection removes its key.
     */
    suspend fun saveSettings(scope: String, snapshot: NetworkMapPreferencesSnapshot) {
        val normalizedScope = scope.trim()
        if (normalizedScope.isBlank()) return
        context.bridgePortNameDataStore.edit { prefs ->
            putOrRemove(prefs, scopedKey("custom_names", normalizedScope), serializeNameMap(snapshot.interfaceNames))
            putOrRemove(prefs, scopedKey("device_custom_names", normalizedScope), serializeNameMap(snapshot.deviceNames))
            putOrRemove(prefs, scopedKey("branch_labels", normalizedScope), serializeNameMap(snapshot.branchLabels))
            putOrRemove(prefs, scopedKey("skip_scan_keys", normalizedScope), serializeKeySet(snapshot.skipScanKeys))
        }
    }

    private fun scopedKey(baseKey: String, scope: String): Preferences.Key<String> {
        // For example, "custom_names" with scope "home" gives "custom_names__home".
        return stringPreferencesKey("${baseKey}__$scope")
    }

    // One entry per line, stored as escaped key and value separated by a tab.
    internal fun serializeNameMap(map: Map<String, String>): String {
        // Sorting by key gives the same string for equal maps, whatever their order; {b="x<tab>y",
        // a="1"} becomes "a<tab>1" and "b<tab>x\ty" on two lines.
        return map.entries
            .sortedBy { it.key }
            .joinToString("\n") { (key, value) ->
                "${escapeField(key)}\t${escapeField(value)}"
            }
    }

    internal fun parseNameMap(raw: String): Map<String, String> {
        if (raw.isBlank()) return emptyMap()
        return raw.lines()
            .mapNotNull { line ->
                val parts = line.split("\t")
                // A line without a raw tab is skipped, and any parts after the second are ignored;
                // escaping keeps tabs out of fields. For a repeated key, the later line wins in
                // toMap.
                if (parts.size < 2) return@mapNotNull null
                unescapeField(parts[0]) to unescapeField(parts[1])
            }
            .toMap()
    }

    internal fun serializeKeySet(values: Set<String>): String {
        // Blank entries are dropped, so they are never stored and never come back from
        // parseKeySet.
        return values.filter { it.isNotBlank() }
            .sorted()
            .joinToString("\n") { escapeField(it) }
    }

    internal fun parseKeySet(raw: String): Set<String> {
        if (raw.isBlank()) return emptySet()
        return raw.lines().filter { it.isNotBlank() }.map(::unescapeField).toSet()
    }

    internal fun escapeField(value: String): String {
        // Backslashes are escaped first so that the backslashes added for tabs and newlines are
        // not doubled.
        return value.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n")
    }

    private fun unescapeField(value: String): String {
        // Decode escapes left to right so that an escaped backslash is never read as part of another escape.
        val out = StringBuilder(value.length)
        var index = 0
        while (index < value.length) {
            val ch = value[index]
            // A trailing lone backslash, or one followed by any other character, is kept as it is.
            if (ch == '\\' && index + 1 < value.length) {
                val decoded = when (value[index + 1]) {
                    'n' -> '\n'
                    't' -> '\t'
                    '\\' -> '\\'
                    else -> null
                }
                // For example, the stored text \\n decodes to a backslash followed by the letter
                // n, not to a newline.
                if (decoded != null) {
                    out.append(decoded)
                    index += 2
                    continue
                }
            }
            out.append(ch)
            index++
        }
        return out.toString()
    }

    internal fun putOrRemove(
        prefs: MutablePreferences,
        key: Preferences.Key<String>,
        value: String,
    ) {
        // Removing instead of storing "" lets the readers' blank checks and orEmpty treat an
        // absent key and an emptied one the same way.
        if (value.isBlank()) {
            prefs.remove(key)
        } else {
            prefs[key] = value
        }
    }
}

/*
 * Re-encodes the stored print templates inside a DataStore edit, but only when decodeValue marks
 * them as needing a rewrite. result gets that flag and the decoded count before any write, so it
 * is set even when nothing changes.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.jvm.internal.Ref

class PrintTemplateMigration(
    private val store: SecureTemplateStore,
    private val result: Ref.ObjectRef<TemplateMigrationResult>
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val raw = preferences[PRINT_ADV_TEMPLATES_V1]
        val decoded = store.decodeValue(raw)
        store.logIfUnreadable(decoded)
        val requiresCleanup = decoded.needsRewrite
        result.element = TemplateMigrationResult(requiresCleanup, decoded.templates.size)
        if (requiresCleanup) {
            preferences[PRINT_ADV_TEMPLATES_V1] = store.encodeValue(decoded.templates)
        }
    }
}

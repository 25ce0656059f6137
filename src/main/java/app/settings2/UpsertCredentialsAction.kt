package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import com.galnemex.mikrotik.data.model.MikroTikCredentials

/**
 * Adds or replaces credentials for a router identified by [deviceId].
 *
 * If a router with [deviceId] already exists, its credentials are updated and its endpoint
 * label (`ip:port`) is kept, unless [hostOverride] names an endpoint other than the one built
 * from the credentials' host and port.
 *
 * @param setAsActive when true the router is also marked as the active/selected router.
 */
class UpsertCredentialsAction(
    private val repository: RouterStore,
    private val credentials: MikroTikCredentials,
    private val hostOverride: String?,
    private val deviceId: String,
    private val setAsActive: Boolean,
) {
    suspend fun invoke(prefs: MutablePreferences) {
        val current = repository.readRouters(prefs).toMutableList()

        val existingForDevice = current.firstOrNull { it.id == deviceId }

        // Preserve TLS cert: when no fingerprint is given, carry over the one
        // stored for this router. Without TLS the fingerprint is cleared.
        val finalCreds = if (credentials.useTls) {
            // With TLS on and no fingerprint supplied, the fingerprint stored for this router is
            // reused; a new router gets null.
            credentials.copy(certFingerprint = credentials.certFingerprint ?: existingForDevice?.credentials?.certFingerprint)
        } else credentials.copy(certFingerprint = null)

        // Resolve which endpoint label to use for this router. The label only
        // changes when the caller explicitly asked for a different host.
        val defaultLabel = RouterStore.buildEndpoint(credentials.port, credentials.host)
        val endpointLabel = run {
            // An override counts as explicit only when non-blank and different from the host:port
            // label; blank or equal overrides fall through.
            if (hostOverride != null && hostOverride.isNotBlank() && hostOverride != defaultLabel) {
                // Caller explicitly asked for another endpoint — honour it.
                hostOverride.trim()
            } else {
                // Otherwise keep any custom label this router already has.
                val existingLabel = existingForDevice?.label
                // A stored label that differs from the default is kept even when a non-blank
                // override equal to the default is passed.
                if (!existingLabel.isNullOrBlank() && existingLabel != defaultLabel) {
                    existingLabel
                } else if (hostOverride != null && hostOverride.isNotBlank()) {
                    hostOverride.trim()
                } else {
                    defaultLabel
                }
            }
        }

        // Copying the existing entry keeps every field other than credentials and label.
        val updated = if (existingForDevice != null) {
            existingForDevice.copy(credentials = finalCreds, label = endpointLabel)
        } else {
            SavedRouter(id = deviceId, label = endpointLabel, credentials = finalCreds)
        }

        val idx = current.indexOfFirst { it.id == deviceId }
        // Replaces in place so the router keeps its position in the list; a new id is appended at
        // the end.
        if (idx >= 0) current[idx] = updated else current.add(updated)

        val activeId = if (setAsActive) deviceId else null
        prefs[MikrotikPreferenceKeys.mikrotikRoutersV3Key] = repository.encodeRouters(ArrayList(current))
        // The V2 routers key is removed on every write so only routersKey holds the list.
        prefs.remove(MikrotikPreferenceKeys.mikrotikRoutersV2Key)
        // When setAsActive is false the active router id is left unchanged, not cleared.
        if (activeId != null) prefs[MikrotikPreferenceKeys.mikrotikLastUsedIdKey] = activeId
    }
}

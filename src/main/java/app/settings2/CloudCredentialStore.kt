/*
 * Stores saved remote-access entries as one preferences string, with one record per line and each
 * record made of Base64 fields joined by '|'. The password and address inside a record are
 * encrypted with CipherEngine. parseRecords is the single decoder used by snapshot, loadSnapshot
 * and saveEntry, and joinRecords is its encoder. Every write reads, changes and writes back the
 * whole string inside dataStore.edit.
 */
package app.settings2

import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.security.CipherEngine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.validation.EncryptedPayload

class CloudCredentialStore(private val dataStore: DataStore<Preferences>) {
    /** Removes every stored cloud credential. */
    suspend fun clear() {
        // Clears every key in the given DataStore, not just the entries key.
        dataStore.edit { it.clear() }
    }

    /**
     * Deletes every record whose first field decodes to ip. Lines with fewer than six fields are
     * kept, and nothing is written when the entries key is absent.
     */
    suspend fun removeEntry(ip: String) {
        dataStore.edit { prefs ->
            val cur = prefs[VpnPrefsKeys.cloudEntriesKey]
                ?.lineSequence()
                ?.map { it.removeSuffix("\r") }
                ?.filter { it.isNotBlank() }
                ?.toMutableList()
                ?: return@edit
            // A first field that is not valid Base64 makes decodeBase64 throw, which aborts the
            // whole edit.
            cur.removeAll { line ->
                val parts = line.split("|")
                parts.size >= 6 && decodeBase64(parts[0]) == ip
            }
            prefs[VpnPrefsKeys.cloudEntriesKey] = cur.joinToString("\n")
        }
    }

    suspend fun loadSnapshot(): SecretMigrationResult {
        // ObjectRef carries the result out of the edit lambda and stays (false, 0) when nothing is
        // migrated.
        val decoded = Ref.ObjectRef<SecretMigrationResult>().also { it.element = SecretMigrationResult(false, 0) }
        dataStore.edit { prefs ->
            val raw = prefs[VpnPrefsKeys.cloudEntriesKey]
            val decodedResult = parseRecords(raw)
            // This check runs before any rewrite. The throw cancels the edit, so DataStore commits
            // nothing, the stored text is preserved and the exception reaches the caller.
            ensureDecryptable(decodedResult)

            // Legacy plaintext addresses are rewritten in encrypted form.
            if (raw != null && decodedResult.hasLegacyWireGuard) {
                // Re-encrypts every parsed entry. Malformed lines are dropped and duplicate ids
                // collapse to the last one, because the rewrite is built from parsed entries
                // rather than raw lines.
                prefs[VpnPrefsKeys.cloudEntriesKey] = joinRecords(decodedResult.entries)
                decoded.element = SecretMigrationResult(true, decodedResult.entries.size)
            }
        }
        return decoded.element
    }

    /**
     * Replaces the line carrying entry.id, or appends a new one; the saved line always ends up
     * last.
     */
    suspend fun saveEntry(entry: VpnEntry) {
        dataStore.edit { prefs ->
            val raw = prefs[VpnPrefsKeys.cloudEntriesKey]
            val list = raw?.split('\n')?.filter { it.isNotBlank() }.orEmpty().toMutableList()
            // Each line is parsed and decrypted on its own. A line that fails to parse yields no
            // entry, singleOrNull returns null, and that line is kept.
            list.removeIf { parseRecords(it).entries.singleOrNull()?.id == entry.id }
            list.add(joinRecords(listOf(entry)))

            prefs[VpnPrefsKeys.cloudEntriesKey] = list.joinToString("\n")
        }
    }

    /**
     * Re-parses on every store emission. Unreadable secrets are only flagged in DecodedState here,
     * whereas loadSnapshot throws on them.
     */
    val snapshot: Flow<DecodedState> = dataStore.data.map { prefs -> parseRecords(prefs[VpnPrefsKeys.cloudEntriesKey]) }

    private val cipher = CipherEngine()

    /**
     * Every field, including the encrypted tokens, is Base64 encoded, so '|' or a line break
     * inside a value cannot split a record. Null optionals become empty strings, which read back
     * as null. Field 7, the legacy plain-address slot, is always written empty, so records written
     * here never trigger migration.
     */
    private fun joinRecords(list: List<VpnEntry>): String = list.joinToString("\n") { value ->
        val passwordToken = cipher.encrypt(value.password)
        val addressToken = value.wireguardConfig?.let { cipher.encrypt(it) }
        listOf(
            value.id,
            value.label,
            value.serverAddress,
            value.username,
            passwordToken.ciphertext,
            passwordToken.iv,
            value.routerId.orEmpty(),
            "",
            value.routerLabel.orEmpty(),
            value.mikrotikIfaceName.orEmpty(),
            value.l2tpServer.orEmpty(),
            value.schemaVersion.toString(),
            value.relayPort?.toString().orEmpty(),
            value.winboxPort?.toString().orEmpty(),
            value.webfigPort?.toString().orEmpty(),
            value.routerIdentityKey.orEmpty(),
            addressToken?.ciphertext.orEmpty(),
            addressToken?.iv.orEmpty(),
        ).joinToString("|") { Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_WRAP) }
    }

    private fun ensureDecryptable(state: DecodedState) {
        if (state.hasUnreadableSecrets) {
            throw SecretsUnreadableException("Saved remote-access secrets cannot be decrypted; local data was preserved without rewriting it")
        }
    }

    /**
     * Null or blank input yields no entries and no flags. A line with fewer than six fields or
     * with bad Base64 is dropped and marks the state unreadable. A password that fails to decrypt
     * keeps its entry, with an empty password and the failed flag set.
     */
    internal fun parseRecords(raw: String?): DecodedState {
        if (raw.isNullOrBlank()) return DecodedState(emptyList(), false, false)
        var secretMigrationRequired = false
        var invalidSecret = false
        val entries = raw.split('\n').mapNotNull { line ->
            val parts = line.split("|")
            if (parts.size < 6) {
                invalidSecret = true
                return@mapNotNull null
            }
            runCatching {
                val decodedIp = decodeBase64(parts[0])
                val decodedName = decodeBase64(parts[1])
                val decodedUsername = decodeBase64(parts[2])
                val decodedNote = decodeBase64(parts[3])
                val encryptedPassword = decodeBase64(parts[4])
                val decodedIv = decodeBase64(parts[5])
                val port = encodedField(parts, 6)
                // Field 7 holds an address stored before encryption was introduced.
                val legacyAddress = encodedField(parts, 7)
                val label = encodedField(parts, 8)
                val serviceTag = encodedField(parts, 9)
                val providerTag = encodedField(parts, 10)
                // A missing or non-numeric field 11 falls back to 1; fields 12 to 14 fall back to
                // null.
                val priority = parts.getOrNull(11)?.let(CloudCredentialStore::decodeBase64)?.toIntOrNull() ?: 1
                val baseHeight = parts.getOrNull(12)?.let(CloudCredentialStore::decodeBase64)?.toIntOrNull()
                val baseX = parts.getOrNull(13)?.let(CloudCredentialStore::decodeBase64)?.toIntOrNull()
                val baseY = parts.getOrNull(14)?.let(CloudCredentialStore::decodeBase64)?.toIntOrNull()
                val driverId = encodedField(parts, 15)
                val decryptCloudPasswordToken = runCatching {
                    cipher.decrypt(
                        EncryptedPayload(encryptedPassword, decodedIv)
                    )
                }
                // Fields 16 and 17 hold the encrypted address and its IV.
                val ciphertext = encodedField(parts, 16)
                val iv = encodedField(parts, 17)
                var publicAddress: Result<String>? = null
                // Decryption needs both halves of the token. Otherwise a non-blank field 7 is used
                // as the plain address and marks the state for migration.
                if (ciphertext != null && iv != null) {
                    publicAddress = runCatching {
                        cipher.decrypt(
                            EncryptedPayload(ciphertext, iv)
                        )
                    }
                } else if (legacyAddress != null) {
                    secretMigrationRequired = true
                }
                val failed = decryptCloudPasswordToken.isFailure || publicAddress?.isFailure == true
                if (failed) {
                    invalidSecret = true
                }
                VpnEntry(
                    decodedIp,
                    decodedName,
                    decodedUsername,
                    decodedNote,
                    decryptCloudPasswordToken.getOrElse { "" },
                    port,
                    driverId,
                    label,
                    if (publicAddress != null) publicAddress.getOrNull() else legacyAddress,
                    serviceTag,
                    providerTag,
                    baseHeight,
                    baseX,
                    baseY,
                    priority,
                    failed,
                )
            }.onFailure { invalidSecret = true }.getOrNull()
        }
        return DecodedState(dedupe(entries), secretMigrationRequired, invalidSecret)
    }

    /**
     * Later records win. For ids A, B, A the result is B, A, with the surviving A at its last
     * position.
     */
    private fun dedupe(entries: List<VpnEntry>): List<VpnEntry> {
        if (entries.isEmpty()) return emptyList()
        val out = mutableListOf<VpnEntry>()
        for (entry in entries) {
            out.removeIf { it.id == entry.id }
            out.add(entry)
        }
        return out
    }

    /**
     * Returns null for a missing index or for a value that decodes blank.
     */
    private fun encodedField(parts: List<String>, index: Int): String? {
        return parts.getOrNull(index)?.let(CloudCredentialStore::decodeBase64)?.takeIf { it.isNotBlank() }
    }

    companion object {
        /**
         * Lives in the companion so it can be passed as a function reference. Base64.decode throws
         * IllegalArgumentException on malformed input.
         */
        private fun decodeBase64(value: String): String =
            String(Base64.decode(value, Base64.NO_WRAP), Charsets.UTF_8)
    }
}

/** How many saved entries loadSnapshot rewrote from the legacy plain form, if any. */
data class SecretMigrationResult(val migrated: Boolean, val count: Int)

/** Saved entries whose secrets can no longer be decrypted; the stored data is left as it is. */
class SecretsUnreadableException(message: String) : IllegalStateException(message)

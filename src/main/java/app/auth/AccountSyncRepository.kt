/*
 * Keeps one account's sync state as JSON, encrypted with a CipherEngine, in a Preferences
 * DataStore. Each public mutator holds the mutex and, inside a dataStore.edit transaction, reads
 * the state with readSyncState, checks its owner with verifyAccount, writes a copy with
 * writeSyncState, and returns that copy captured from the lambda. readSyncState also accepts plain
 * JSON under the older key when no ciphertext or IV exists. writeSyncState deletes that plain
 * entry, so the next write leaves only the encrypted form.
 */
package app.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.security.CipherEngine
import app.validation.EncryptedPayload
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * Persists the account sync state, encrypted, in DataStore.
 */
class AccountSyncRepository(
    private val dataStore: DataStore<Preferences>
) {
    private val cipher = CipherEngine(alias = "mikrotik_account_sync_v2")
    /**
     * Held around every public operation, so calls on this instance run one at a time.
     */
    private val mutex = Mutex()
    /**
     * ignoreUnknownKeys lets stored JSON with extra fields still decode. encodeDefaults and
     * explicitNulls write every field, including defaults and nulls.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = true
    }

    suspend fun recordServerVersion(
        accountId: String,
        deviceId: String,
        serverVersion: Long
    ): AccountSyncV2State = mutex.withLock {
        // Set inside the edit lambda and read after edit returns. If the lambda throws, edit
        // rethrows and the !! is never reached.
        var result: AccountSyncV2State? = null
        dataStore.edit {
            val current = readSyncState(it)?.also { state -> verifyAccount(state, accountId) }
                ?: AccountSyncV2State(accountId = accountId)
            // A missing state is first created for this account. For example, serverVersion 42
            // stores revision 42 with revisionInitialized true.
            val updated = current.copy(revision = serverVersion, revisionInitialized = true)
            writeSyncState(it, updated)
            result = updated
        }
        result!!
    }

    suspend fun loadOrCreateSyncState(
        accountId: String,
        deviceId: String
    ): AccountSyncV2State = mutex.withLock {
        var result: AccountSyncV2State? = null
        dataStore.edit {
            val current = readSyncState(it)
            if (current != null) {
                verifyAccount(current, accountId)
                result = current
            } else {
                val created = AccountSyncV2State(accountId = accountId)
                writeSyncState(it, created)
                result = created
            }
        }
        result!!
    }

    suspend fun updateSyncState(
        accountId: String,
        idempotencyKey: String,
        baseVersion: Long,
        pushRequest: MeSyncV2PushRequest
    ): AccountSyncV2State = mutex.withLock {
        // Negative baseVersion counts as 0. For example, baseVersion -1 requires
        // pushRequest.baseRevision == 0; otherwise the call fails before touching storage.
        require(pushRequest.baseRevision == baseVersion.coerceAtLeast(0L))
        var result: AccountSyncV2State? = null
        dataStore.edit {
            // Unlike loadOrCreateSyncState, a missing state is not created here. It fails with
            // SyncException and nothing is written.
            val current = readSyncState(it) ?: throw SyncException()
            verifyAccount(current, accountId)
            // The pending push carries its idempotency key (operationId) and base revision.
            val updated = current.copy(pending = pushRequest)
            writeSyncState(it, updated)
            result = updated
        }
        result!!
    }

    suspend fun savePendingPush(
        accountId: String,
        pushRequest: MeSyncV2PushRequest
    ): AccountSyncV2State = mutex.withLock {
        // A blank account id fails here, before any storage access.
        require(accountId.isNotBlank())
        var result: AccountSyncV2State? = null
        dataStore.edit {
            val current = readSyncState(it) ?: throw SyncException()
            verifyAccount(current, accountId)
            val updated = current.copy(pending = pushRequest)
            writeSyncState(it, updated)
            result = updated
        }
        result!!
    }

    suspend fun clearSyncState(): Boolean {
        var removed = false
        mutex.withLock {
            dataStore.edit {
                // Reports true only if an encrypted entry existed. A plain-JSON entry is still
                // removed but does not count.
                removed = it.contains(AccountSyncKeys.accountSyncStateCipherKey) ||
                    it.contains(AccountSyncKeys.accountSyncStateIvKey)
                it.remove(AccountSyncKeys.accountSyncStateCipherKey)
                it.remove(AccountSyncKeys.accountSyncStateIvKey)
                it.remove(AccountSyncKeys.accountSyncStateKey)
            }
        }
        return removed
    }

    internal fun writeSyncState(
        prefs: MutablePreferences,
        state: AccountSyncV2State
    ) {
        val rawJson = json.encodeToString(AccountSyncV2State.serializer(), state)
        val encrypted = cipher.encrypt(rawJson)
        // Round-trip check. A mismatch throws before any key is written, so the edit aborts and
        // the stored state is unchanged.
        val verified = cipher.decrypt(encrypted)
        if (verified != rawJson) {
            throw IllegalStateException("Account sync state encryption verification failed")
        }
        prefs[AccountSyncKeys.accountSyncStateCipherKey] = encrypted.ciphertext
        prefs[AccountSyncKeys.accountSyncStateIvKey] = encrypted.iv
        // Removing the plain entry completes the move from plain JSON to encrypted storage.
        prefs.remove(AccountSyncKeys.accountSyncStateKey)
    }

    internal fun readSyncState(prefs: Preferences): AccountSyncV2State? {
        val ciphertext = prefs[AccountSyncKeys.accountSyncStateCipherKey]
        val iv = prefs[AccountSyncKeys.accountSyncStateIvKey]
        // Neither encrypted key is present. A blank or missing plain entry then yields null.
        if (ciphertext == null && iv == null) {
            val legacyJson = prefs[AccountSyncKeys.accountSyncStateKey].takeIf { !it.isNullOrBlank() }
                ?: return null
            return decodeSyncState(legacyJson)
        }
        // Only one of ciphertext and IV is usable. This throws rather than returning null, so
        // callers never overwrite it with a fresh state.
        if (ciphertext.isNullOrBlank() || iv.isNullOrBlank()) {
            throw SyncException()
        }

        val rawJson = try {
            cipher.decrypt(
                EncryptedPayload(
                    ciphertext = ciphertext,
                    iv = iv
                )
            )
        } catch (e: Exception) {
            // Any decryption failure surfaces as SyncException with the original cause.
            throw SyncException(cause = e)
        }
        return decodeSyncState(rawJson)
    }

    fun decodeSyncState(rawJson: String): AccountSyncV2State {
        // Malformed JSON throws the serializer's exception, not SyncException.
        return json.decodeFromString(AccountSyncV2State.serializer(), rawJson)
    }

    internal fun verifyAccount(state: AccountSyncV2State, expectedAccountId: String) {
        if (state.accountId != expectedAccountId) {
            throw SyncException("Sync state belongs to another account")
        }
    }
}

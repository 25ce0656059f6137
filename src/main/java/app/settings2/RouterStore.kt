/*
 * Keeps saved router connections and the signed-in account session in one Preferences DataStore,
 * and exposes each stored value as a Flow mapped from dataStore.data. The router list is stored as
 * schema-3 JSON with each password encrypted by passwordCipher. readRouters falls back to a
 * line-based legacy list and then to the oldest single-router keys, and migrateLegacyRouters
 * rewrites those into the JSON key. Tokens are encrypted with tokenCipher and read back through
 * readDecryptedValue, which can fall back to legacy plaintext keys. Writes go through
 * dataStore.edit, and the conditional ones re-read the stored token, user id or router list inside
 * the edit block, so a session or list replaced meanwhile is not overwritten.
 */
package app.settings2

import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.validation.EncryptedPayload
import app.security.CipherEngine
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import com.galnemex.mikrotik.data.model.RouterUsageType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import java.util.Locale
import java.util.UUID

/**
 * The DataStore is supplied by the caller, and every flow and write below shares it. The two
 * cipher instances are created here and live as long as the store.
 */
class RouterStore(
    private val dataStore: DataStore<Preferences>,
) {
    /**
     * Router passwords in every format, both JSON and legacy, go through this instance. Tokens use
     * tokenCipher, which is built with a different constructor argument.
     */
    private val passwordCipher = CipherEngine()
    /**
     * Internal rather than private, so code elsewhere in the module can reach this cipher
     * directly. Within this class it encrypts and decrypts both tokens.
     */
    internal val tokenCipher = CipherEngine("mikrotik_auth_tokens")
    /**
     * Fields in stored JSON that RouterRecordV3 does not declare are ignored when decoding. They
     * are then dropped the next time encodeRouters rewrites the list.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Decrypts every router password on each emission. There is no distinctUntilChanged, so a
     * write to any key, including a token, re-emits the list. Unreadable router data reaches
     * collectors as RouterStoreException.
     */
    val routerList: Flow<List<SavedRouter>> =
        dataStore.data.map { preferences -> readRouters(preferences) }

    val activeRouter: Flow<SavedRouter?> =
        dataStore.data.map { preferences ->
            val routers = readRouters(preferences)
            // This is the raw stored id. It may be null, or it may name a router that has since
            // been removed.
            val activeId = preferences[MikrotikPrefs.KEY_ACTIVE_ROUTER_ID]
            // Falls back to the first router when the id is missing or unknown, and emits null
            // only when the list is empty. For example, with routers [a, b] and a stored id "c",
            // the result is a.
            routers.firstOrNull { router -> router.id == activeId } ?: routers.firstOrNull()
        }

    /**
     * Reports the id of the resolved router, including the first-router fallback. It can therefore
     * be non-null while KEY_ACTIVE_ROUTER_ID itself is absent.
     */
    val activeRouterId: Flow<String?> =
        activeRouter.map { it?.id }

    /**
     * A failed decrypt yields null rather than an error. distinctUntilChanged stops re-emission
     * when unrelated keys change, so collectors only see real token changes.
     */
    val accessToken: Flow<String?> =
        dataStore.data.map { preferences ->
            readDecryptedValue(
                preferences = preferences,
                ciphertextKey = MikrotikPrefs.KEY_ACCESS_TOKEN,
                ivKey = MikrotikPrefs.KEY_ACCESS_TOKEN_IV,
                plaintextKey = MikrotikPrefs.KEY_LEGACY_ACCESS_TOKEN,
            )
        }.distinctUntilChanged()

    /**
     * Same read path as accessToken, applied to the refresh-token keys and its legacy plaintext
     * key.
     */
    val refreshToken: Flow<String?> =
        dataStore.data.map { preferences ->
            readDecryptedValue(
                preferences = preferences,
                ciphertextKey = MikrotikPrefs.KEY_REFRESH_TOKEN,
                ivKey = MikrotikPrefs.KEY_REFRESH_TOKEN_IV,
                plaintextKey = MikrotikPrefs.KEY_LEGACY_REFRESH_TOKEN,
            )
        }.distinctUntilChanged()

    /**
     * This and the profile flows below map raw keys without distinctUntilChanged. They emit null
     * until the key is written, and they re-emit on any preference write.
     */
    val deviceId: Flow<String?> =
        dataStore.data.map { preferences -> preferences[MikrotikPrefs.KEY_DEVICE_ID] }

    val userId: Flow<String?> =
        dataStore.data.map { preferences -> preferences[MikrotikPrefs.KEY_USER_ID] }

    val userEmail: Flow<String?> =
        dataStore.data.map { preferences -> preferences[MikrotikPrefs.KEY_USER_EMAIL] }

    val userDisplayName: Flow<String?> =
        dataStore.data.map { preferences -> preferences[MikrotikPrefs.KEY_USER_NAME] }

    /**
     * Null means the flag was never stored. That differs from an explicit false.
     */
    val emailVerified: Flow<Boolean?> =
        dataStore.data.map { preferences -> preferences[MikrotikPrefs.KEY_EMAIL_VERIFIED] }

    val subscriptionPlan: Flow<String?> =
        dataStore.data.map { preferences -> preferences[MikrotikPrefs.KEY_SUBSCRIPTION_PLAN] }

    /**
     * The plan tier every feature gate reads ("free", "trial", "pro", "lifetime"): the stored tier,
     * or "pro"/"free" from the premium flag when no tier is stored.
     */
    val planFlow: Flow<String> =
        dataStore.data.map { preferences ->
            preferences[MikrotikPrefs.KEY_SUBSCRIPTION_PLAN]
                ?: if (preferences[MikrotikPreferenceKeys.userIsPremiumKey] == true) "pro" else "free"
        }

    /**
     * Holds whatever string saveSession or updateSessionProfile last wrote. No parsing or
     * validation is done here.
     */
    val subscriptionStatus: Flow<String?> =
        dataStore.data.map { preferences -> preferences[MikrotikPrefs.KEY_SUBSCRIPTION_STATUS] }
            .distinctUntilChanged()

    val subscriptionExpiresAt: Flow<String?> =
        dataStore.data.map { preferences -> preferences[MikrotikPrefs.KEY_SUBSCRIPTION_EXPIRES_AT] }
            .distinctUntilChanged()

    /**
     * Unlike selectRouter, this does not check that a saved router has this id. It returns true
     * only when the stored value differed before the write. A blank id throws
     * IllegalArgumentException before any edit runs.
     */
    suspend fun setActiveRouterId(routerId: String): Boolean {
        require(!routerId.isBlank())
        var changed = false
        // The flag is set inside the edit block because it must compare against the value
        // DataStore holds at write time, not an earlier snapshot.
        dataStore.edit { preferences ->
            changed = preferences[MikrotikPrefs.KEY_ACTIVE_ROUTER_ID] != routerId
            preferences[MikrotikPrefs.KEY_ACTIVE_ROUTER_ID] = routerId
        }
        return changed
    }

    /**
     * Runs without conditions. Unlike invalidateSession, it checks no token and leaves the phone
     * and premium keys in place.
     */
    suspend fun clearSession() {
        dataStore.edit { preferences ->
            // Only wipe auth session data; saved routers are preserved.
            clearSessionKeys(preferences)
        }
    }

    /**
     * Returns false and writes nothing when no router has this id. Otherwise the new password is
     * encrypted along with all others when the list is re-encoded.
     */
    suspend fun updateRouterPassword(routerId: String, password: String): Boolean {
        var updated = false
        dataStore.edit { preferences ->
            val routers = readRouters(preferences)
            // Returning from the edit block without setting anything leaves the stored preferences
            // as they were.
            if (routers.none { it.id == routerId }) return@edit
            val updatedRouters =
                routers.map { router ->
                    if (router.id == routerId) {
                        router.copy(credentials = router.credentials.copy(password = password))
                    } else {
                        router
                    }
                }
            // encodeRouters encrypts every router's password again, not only the changed one, so
            // the whole stored list is replaced.
            preferences[MikrotikPrefs.KEY_ROUTERS] = encodeRouters(ArrayList(updatedRouters))
            updated = true
        }
        return updated
    }

    /**
     * Removes every key in this DataStore: routers, session, device id and all legacy keys.
     */
    suspend fun clearAll() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    /**
     * An unknown id still rewrites the list unchanged. On legacy-only data this also writes the
     * JSON key, after which the legacy keys are no longer read.
     */
    suspend fun deleteRouter(routerId: String) {
        dataStore.edit { preferences ->
            val remaining = readRouters(preferences).filterNot { it.id == routerId }
            // An empty remainder is still encoded as a JSON object with no routers. It is not
            // stored as a blank string, so readRouters later returns an empty list instead of
            // throwing.
            preferences[MikrotikPrefs.KEY_ROUTERS] = encodeRouters(ArrayList(remaining))
            // Edge case: deleted router was the active target — fall back to first remaining.
            if (preferences[MikrotikPrefs.KEY_ACTIVE_ROUTER_ID] == routerId) {
                val next = remaining.firstOrNull()
                if (next != null) {
                    preferences[MikrotikPrefs.KEY_ACTIVE_ROUTER_ID] = next.id
                } else {
                    preferences.remove(MikrotikPrefs.KEY_ACTIVE_ROUTER_ID)
                }
            }
        }
    }

    /**
     * Returns false and leaves the active id untouched when the id is not in the current list. The
     * check and the write happen in the same edit.
     */
    suspend fun selectRouter(routerId: String): Boolean {
        var selected = false
        dataStore.edit { preferences ->
            if (readRouters(preferences).any { it.id == routerId }) {
                preferences[MikrotikPrefs.KEY_ACTIVE_ROUTER_ID] = routerId
                selected = true
            }
        }
        return selected
    }

    /**
     * Only builds the JSON string; callers must store it themselves. List order is kept, each
     * record is tagged with schema 3, and the usage type is stored by its key.
     */
    fun encodeRouters(routers: ArrayList<SavedRouter>): String {
        val records =
            routers.map { router ->
                val credentials = router.credentials
                // If encryption throws inside a caller's edit block, the edit fails and nothing is
                // written.
                val encrypted = passwordCipher.encrypt(credentials.password)
                RouterRecordV3(
                    3,
                    router.id,
                    router.label,
                    credentials.host,
                    credentials.port,
                    credentials.useTls,
                    credentials.username,
                    encrypted.ciphertext,
                    encrypted.iv,
                    router.cloudEnabled,
                    credentials.certFingerprint,
                    router.usageType.key,
                    router.serialNumber,
                    router.isCloudShortcut,
                    router.cloudRouterVersion,
                    router.cloudRouterIdentity,
                    router.cloudRouterModel,
                    router.routerId,
                )
            }
        // The store wrapper is built with only routers supplied, and readRouters later checks its
        // schema field for 3.
        return json.encodeToString(RouterStoreV3.serializer(), RouterStoreV3(routers = records))
    }

    /**
     * Looks up sources in a fixed order: the JSON key, then the legacy line list, then the oldest
     * single-router keys, and finally an empty list. Any source that is present but unreadable
     * throws RouterStoreException instead of returning empty, so callers inside an edit abort
     * rather than overwrite.
     */
    fun readRouters(preferences: Preferences): List<SavedRouter> {
        val encoded = preferences[MikrotikPrefs.KEY_ROUTERS]
        // Once the JSON key exists, this branch either returns or throws. The legacy keys are
        // never consulted again, even if they are still stored.
        if (encoded != null) {
            if (encoded.isBlank()) {
                // A blank value is treated as damage, not as "no routers". Otherwise the next save
                // would replace it with a shorter list.
                throw RouterStoreException("Saved router data is empty; original data was preserved", null)
            }
            try {
                val payload = json.decodeFromString(RouterStoreV3.serializer(), encoded)
                // A require failure here is an IllegalArgumentException. It is caught below and
                // rethrown under the "cannot be decrypted" message, with the schema text kept in
                // the cause.
                require(payload.schema == 3) { "Unsupported router store schema ${payload.schema}" }
                return payload.routers.map { record ->
                    require(record.schema == 3) { "Unsupported router record schema ${record.schema}" }
                    // One password that fails to decrypt makes the whole list fail, not just this
                    // record.
                    val password = passwordCipher.decrypt(EncryptedPayload(record.passwordCipher, record.passwordIv))
                    // A blank label is shown as the endpoint. For example, host "gw" and port 8729
                    // give "gw:8729". The stored record keeps its blank label until the list is
                    // re-encoded.
                    val label = if (record.label.isBlank()) serverEndpoint(record.port, record.host) else record.label
                    // Blank optional strings, here and in SavedRouter below, become null, so
                    // callers only need to test for null.
                    val credentials =
                        MikroTikCredentials(
                            record.host,
                            record.port,
                            record.useTls,
                            record.username,
                            password,
                            record.certFingerprint?.takeUnless { it.isBlank() },
                        )
                    SavedRouter(
                        record.id,
                        label,
                        credentials,
                        record.cloudEnabled,
                        RouterUsageType.fromKey(record.usageType),
                        record.serialNumber?.takeUnless { it.isBlank() },
                        record.isCloudShortcut,
                        record.cloudRouterVersion?.takeUnless { it.isBlank() },
                        record.cloudRouterIdentity?.takeUnless { it.isBlank() },
                        record.cloudRouterModel?.takeUnless { it.isBlank() },
                        record.routerId?.takeUnless { it.isBlank() },
                    )
                }
            } catch (e: RouterStoreException) {
                // Rethrown as is so that a RouterStoreException raised inside the try is not
                // wrapped a second time by the generic catch.
                throw e
            } catch (e: Exception) {
                // JSON syntax errors, schema mismatches and cipher failures all reach callers
                // through this one exception type.
                throw RouterStoreException("Saved router data cannot be decrypted; original data was preserved", e)
            }
        }

        // Older line-based router list.
        val legacyRouters = preferences[MikrotikPrefs.KEY_LEGACY_ROUTERS]
        // Each non-blank line holds six "|"-separated fields: Base64 host, port, TLS flag, Base64
        // username, password ciphertext and IV. A line with fewer fields, a non-numeric port or
        // bad Base64 throws, and the error is wrapped below.
        if (legacyRouters != null) {
            // A blank legacy list skips the try and falls through to the empty result. The
            // single-router keys are not checked in that case, because they sit in the else
            // branch.
            if (!legacyRouters.isBlank()) {
                try {
                    return legacyRouters.lineSequence()
                        .filter { it.isNotBlank() }
                        .map { line ->
                            val parts = line.split("|")
                            val host = decodeBase64(parts[0])
                            val port = parts[1].toInt()
                            // String.toBoolean gives true only for "true", ignoring case. Any
                            // other text means no TLS.
                            val useTls = parts[2].toBoolean()
                            val username = decodeBase64(parts[3])
                            val password = passwordCipher.decrypt(EncryptedPayload(parts[4], parts[5]))
                            // Legacy entries get the derived host:port:username id and the
                            // endpoint as label. All other SavedRouter fields take their defaults.
                            SavedRouter(
                                id = buildRouterId(port, username, host),
                                label = serverEndpoint(port, host),
                                credentials = MikroTikCredentials(host, port, useTls, username, password),
                            )
                        }
                        .toList()
                } catch (e: Exception) {
                    throw RouterStoreException("Legacy saved router data cannot be decrypted; original data was preserved", e)
                }
            }
        } else {
            // Oldest single-router format.
            var legacyRouter: LegacyRouter? = null
            // The presence of the host key alone selects this format. With no host stored, the
            // method returns an empty list.
            val host = preferences[MikrotikPrefs.KEY_LEGACY_SERVER_HOST]
            if (host != null) {
                // When no port is stored, 8728 is used. TLS then defaults to true only when the
                // port is 8729, so a missing port and a missing TLS flag together give 8728
                // without TLS.
                val port = preferences[MikrotikPrefs.KEY_LEGACY_SERVER_PORT] ?: 8728
                val useTls = preferences[MikrotikPrefs.KEY_LEGACY_USE_TLS] ?: (port == 8729)
                // Once a host exists, the username, password and IV are all required. Any missing
                // one throws, so callers do not save over a partial record.
                val username = preferences[MikrotikPrefs.KEY_LEGACY_USERNAME]
                    ?: throw RouterStoreException("Legacy router username is missing; original data was preserved", null)
                val encryptedPassword = preferences[MikrotikPrefs.KEY_LEGACY_PASSWORD]
                    ?: throw RouterStoreException("Legacy router password is missing; original data was preserved", null)
                val passwordIv = preferences[MikrotikPrefs.KEY_LEGACY_PASSWORD_IV]
                    ?: throw RouterStoreException("Legacy router password IV is missing; original data was preserved", null)
                val password =
                    try {
                        passwordCipher.decrypt(EncryptedPayload(encryptedPassword, passwordIv))
                    } catch (e: Exception) {
                        throw RouterStoreException("Legacy saved router data cannot be decrypted; original data was preserved", e)
                    }
                legacyRouter = LegacyRouter(host, port, useTls, username, password)
            }
            // The list holds at most this one router, built in the same way as a line-list entry.
            if (legacyRouter != null) {
                return listOf(
                    SavedRouter(
                        id = buildRouterId(legacyRouter.port, legacyRouter.username, legacyRouter.host),
                        label = serverEndpoint(legacyRouter.port, legacyRouter.host),
                        credentials =
                            MikroTikCredentials(
                                legacyRouter.host,
                                legacyRouter.port,
                                legacyRouter.useTls,
                                legacyRouter.username,
                                legacyRouter.password,
                            ),
                    ),
                )
            }
        }
        return emptyList()
    }

    /**
     * Returns false when the JSON key already exists or no legacy router is found. Errors from
     * readRouters propagate, and the preferences stay unchanged.
     */
    suspend fun migrateLegacyRouters(): Boolean {
        var migrated = false
        dataStore.edit { preferences ->
            if (preferences[MikrotikPrefs.KEY_ROUTERS] != null) return@edit
            // The JSON key was just checked as absent, so this reads only the legacy sources.
            val routers = readRouters(preferences)
            if (routers.isEmpty()) return@edit
            // The legacy keys are left in place. From now on readRouters ignores them because the
            // JSON key exists.
            preferences[MikrotikPrefs.KEY_ROUTERS] = encodeRouters(ArrayList(routers))
            // An active id that is already stored is kept even if it names no migrated router;
            // activeRouter then falls back to the first router.
            if (preferences[MikrotikPrefs.KEY_ACTIVE_ROUTER_ID] == null) {
                preferences[MikrotikPrefs.KEY_ACTIVE_ROUTER_ID] = routers.first().id
            }
            migrated = true
        }
        return migrated
    }

    /**
     * Upserts a router record matched by host, port and username (case-insensitive) and marks it
     * active. Returns the router ID.
     */
    suspend fun addOrUpdateRouter
    (
        credentials: MikroTikCredentials,
        label: String? = null,
    ): String {
        // Reads a snapshot outside any edit. saveRouter repeats the id and address match inside
        // its own edit, so the stored list decides the final id.
        val all = readRouters(dataStore.data.first())
        val existing = all.firstOrNull { r ->
            r.credentials.host == credentials.host &&
                r.credentials.port == credentials.port &&
                r.credentials.username.equals(credentials.username, ignoreCase = true)
        }
        // A new router gets an id derived from its fields. For example, port 8728, user " Admin "
        // and host "Gw" give "gw:8728:admin".
        val id    = existing?.id ?: buildRouterId(credentials.port,
            credentials.username, credentials.host)
        // The label comes from, in order: the explicit argument, the existing router's label, then
        // "host:port".
        val lbl   = label ?: existing?.label ?: serverEndpoint(credentials.port, credentials.host)
        return saveRouter(routerId = id, label = lbl, credentials = credentials, markActive = true)
    }

    /**
     * Replaces the whole session in a single edit with no comparison. The phone and premium keys
     * are not touched.
     */
    suspend fun saveSession(
        accessToken: String,
        refreshToken: String,
        userId: String,
        email: String,
        displayName: String,
        emailVerified: Boolean,
        subscriptionPlan: String,
        subscriptionStatus: String,
        subscriptionExpiresAt: String,
    ) {
        // Encryption and the round-trip check run before the edit. A failed check throws
        // IllegalStateException and nothing is stored.
        val encryptedAccess = tokenCipher.encrypt(accessToken)
        val encryptedRefresh = tokenCipher.encrypt(refreshToken)
        // Round-trip check so a broken keystore never persists unreadable tokens.
        check(tokenCipher.decrypt(encryptedAccess) == accessToken) { "Access token encryption verification failed" }
        check(tokenCipher.decrypt(encryptedRefresh) == refreshToken) { "Refresh token encryption verification failed" }
        dataStore.edit { preferences ->
            preferences[MikrotikPrefs.KEY_ACCESS_TOKEN] = encryptedAccess.ciphertext
            preferences[MikrotikPrefs.KEY_ACCESS_TOKEN_IV] = encryptedAccess.iv
            preferences[MikrotikPrefs.KEY_REFRESH_TOKEN] = encryptedRefresh.ciphertext
            preferences[MikrotikPrefs.KEY_REFRESH_TOKEN_IV] = encryptedRefresh.iv
            // With the plaintext copies removed, readDecryptedValue has nothing to fall back to if
            // the encrypted keys are later cleared.
            preferences.remove(MikrotikPrefs.KEY_LEGACY_ACCESS_TOKEN)
            preferences.remove(MikrotikPrefs.KEY_LEGACY_REFRESH_TOKEN)
            preferences[MikrotikPrefs.KEY_USER_ID] = userId
            preferences[MikrotikPrefs.KEY_USER_EMAIL] = email
            preferences[MikrotikPrefs.KEY_USER_NAME] = displayName
            preferences[MikrotikPrefs.KEY_EMAIL_VERIFIED] = emailVerified
            preferences[MikrotikPrefs.KEY_SUBSCRIPTION_PLAN] = subscriptionPlan
            preferences[MikrotikPrefs.KEY_SUBSCRIPTION_STATUS] = subscriptionStatus
            preferences[MikrotikPrefs.KEY_SUBSCRIPTION_EXPIRES_AT] = subscriptionExpiresAt
        }
    }

    /**
     * Returns false, storing nothing, unless the stored user id and the stored refresh token both
     * match the caller's. The new pair is encrypted and verified before the edit.
     */
    suspend fun updateTokens(
        userId: String,
        previousRefreshToken: String,
        accessToken: String,
        refreshToken: String,
    ): Boolean {
        val encryptedAccess = tokenCipher.encrypt(accessToken)
        val encryptedRefresh = tokenCipher.encrypt(refreshToken)
        check(tokenCipher.decrypt(encryptedAccess) == accessToken) { "Access token encryption verification failed" }
        check(tokenCipher.decrypt(encryptedRefresh) == refreshToken) { "Refresh token encryption verification failed" }
        var updated = false
        dataStore.edit { preferences ->
            // Only replace tokens of the session that requested the refresh.
            if (preferences[MikrotikPrefs.KEY_USER_ID] != userId) return@edit
            val currentRefreshToken =
                readDecryptedValue(
                    preferences = preferences,
                    ciphertextKey = MikrotikPrefs.KEY_REFRESH_TOKEN,
                    ivKey = MikrotikPrefs.KEY_REFRESH_TOKEN_IV,
                    plaintextKey = MikrotikPrefs.KEY_LEGACY_REFRESH_TOKEN,
                )
            // A stored refresh token that fails to decrypt reads as null, and null never equals
            // previousRefreshToken. The refresh is then refused.
            if (currentRefreshToken != previousRefreshToken) return@edit
            preferences[MikrotikPrefs.KEY_ACCESS_TOKEN] = encryptedAccess.ciphertext
            preferences[MikrotikPrefs.KEY_ACCESS_TOKEN_IV] = encryptedAccess.iv
            preferences[MikrotikPrefs.KEY_REFRESH_TOKEN] = encryptedRefresh.ciphertext
            preferences[MikrotikPrefs.KEY_REFRESH_TOKEN_IV] = encryptedRefresh.iv
            preferences.remove(MikrotikPrefs.KEY_LEGACY_ACCESS_TOKEN)
            preferences.remove(MikrotikPrefs.KEY_LEGACY_REFRESH_TOKEN)
            updated = true
        }
        return updated
    }

    /**
     * Upserts a router matched by host, exact port and username ignoring case, marks it as a cloud
     * shortcut and makes it active. Its id, label, usage type and cloud flag are kept when it
     * already exists.
     */
    suspend fun saveCloudRouter(
        host: String,
        port: Int,
        useTls: Boolean,
        username: String,
        password: String,
        certFingerprint: String?,
        serialNumber: String?,
        routerVersion: String?,
        routerIdentity: String?,
        routerModel: String?,
    ): String {
        var savedId: String? = null
        dataStore.edit { preferences ->
            val routers = readRouters(preferences)
            // The certificate fingerprint passed in replaces any stored one, and null clears it.
            val credentials = MikroTikCredentials(host, port, useTls, username, password, certFingerprint)
            val existing = routers.firstOrNull { r ->
                r.credentials.host == host &&
                    r.credentials.port == port &&
                    r.credentials.username.equals(username, ignoreCase = true)
            }
            val id = existing?.id ?: buildRouterId(port, username, host)
            val router =
                (existing ?: SavedRouter(id = id, label = serverEndpoint(port, host), credentials = credentials))
                    .copy(
                        credentials = credentials,
                        serialNumber = serialNumber,
                        isCloudShortcut = true,
                        cloudRouterVersion = routerVersion,
                        cloudRouterIdentity = routerIdentity,
                        cloudRouterModel = routerModel,
                    )
            // The router is removed and appended, so an updated entry moves to the end of the
            // list. For example, [a, b, c] with a updated becomes [b, c, a].
            val updatedRouters = ArrayList(routers.filterNot { it.id == id })
            updatedRouters.add(router)
            preferences[MikrotikPrefs.KEY_ROUTERS] = encodeRouters(updatedRouters)
            preferences[MikrotikPrefs.KEY_ACTIVE_ROUTER_ID] = id
            savedId = id
        }
        // edit either runs the block, which sets savedId, or throws. So savedId is non-null
        // whenever this line is reached.
        return requireNotNull(savedId)
    }

    /**
     * Upserts the cloud shortcut of a router reached through the relay, like saveCloudRouter but
     * with its own label and without making it the active router. Returns the router ID.
     */
    suspend fun saveRouterDetails(
        host: String,
        port: Int,
        useTls: Boolean,
        username: String,
        password: String,
        routerLabel: String,
        cloudRouterSerial: String?,
        routerOsMajorVersion: String?,
        routerIdentity: String?,
        routerModel: String?,
    ): String {
        var savedId: String? = null
        dataStore.edit { preferences ->
            val routers = readRouters(preferences)
            // The fingerprint is always null here, so an upsert clears any stored certificate
            // fingerprint for this router.
            val credentials = MikroTikCredentials(host, port, useTls, username, password, null)
            val existing = routers.firstOrNull { r ->
                r.credentials.host == host && r.credentials.port == port &&
                    r.credentials.username.equals(username, ignoreCase = true)
            }
            val id = existing?.id ?: buildRouterId(port, username, host)
            // routerLabel always replaces the existing label. saveCloudRouter, by contrast, keeps
            // the old one.
            val router = (existing ?: SavedRouter(id = id, label = routerLabel, credentials = credentials)).copy(
                label = routerLabel,
                credentials = credentials,
                serialNumber = cloudRouterSerial,
                isCloudShortcut = true,
                cloudRouterVersion = routerOsMajorVersion,
                cloudRouterIdentity = routerIdentity,
                cloudRouterModel = routerModel,
            )
            // As in saveCloudRouter, the entry moves to the end of the list. The active router id
            // is left unchanged.
            val updatedRouters = ArrayList(routers.filterNot { it.id == id })
            updatedRouters.add(router)
            preferences[MikrotikPrefs.KEY_ROUTERS] = encodeRouters(updatedRouters)
            savedId = id
        }
        return requireNotNull(savedId)
    }

    /**
     * Without routerId, a random UUID is used unless a router with the same address and user
     * already exists. Cloud fields and usage type of an existing router survive, because it is
     * copied.
     */
    suspend fun saveRouter
    (
        routerId: String? = null,
        label: String,
        credentials: MikroTikCredentials,
        markActive: Boolean = false,
    ): String {
        var id = routerId ?: UUID.randomUUID().toString()
        dataStore.edit { preferences ->
            val routers = readRouters(preferences)
            // A router saved before under another id with the same address and user is updated, as in saveRouterDetails.
            val existing = routers.firstOrNull { it.id == id } ?: routers.firstOrNull { r ->
                r.credentials.host == credentials.host && r.credentials.port == credentials.port &&
                    r.credentials.username.equals(credentials.username, ignoreCase = true)
            }
            // The returned id can differ from routerId when the match was by address. Callers must
            // use the returned value.
            id = existing?.id ?: id
            val router =
                existing?.copy(label = label, credentials = credentials)
                    ?: SavedRouter(id = id, label = label, credentials = credentials)
            // Replaces the entry in its current position, so list order is kept. saveCloudRouter
            // moves the entry to the end instead.
            val updatedRouters = ArrayList(routers.map { if (it.id == id) router else it })
            if (existing == null) {
                updatedRouters.add(router)
            }
            preferences[MikrotikPrefs.KEY_ROUTERS] = encodeRouters(updatedRouters)
            // Without markActive, the active router id is left as it was.
            if (markActive) {
                preferences[MikrotikPrefs.KEY_ACTIVE_ROUTER_ID] = id
            }
        }
        return id
    }

    suspend fun updateSessionProfile(
        accessToken: String,
        userId: String,
        email: String,
        displayName: String,
        emailVerified: Boolean,
        subscriptionPlan: String,
        subscriptionStatus: String,
        subscriptionExpiresAt: String,
    ): Boolean {
        var updated = false
        dataStore.edit { preferences ->
            // Ignore profiles fetched for a session that has since been replaced.
            val currentAccessToken =
                readDecryptedValue(
                    preferences = preferences,
                    ciphertextKey = MikrotikPrefs.KEY_ACCESS_TOKEN,
                    ivKey = MikrotikPrefs.KEY_ACCESS_TOKEN_IV,
                    plaintextKey = MikrotikPrefs.KEY_LEGACY_ACCESS_TOKEN,
                )
            // Returns false when the stored access token differs or cannot be decrypted. Tokens
            // themselves are never written by this method.
            if (currentAccessToken != accessToken) return@edit
            preferences[MikrotikPrefs.KEY_USER_ID] = userId
            preferences[MikrotikPrefs.KEY_USER_EMAIL] = email
            preferences[MikrotikPrefs.KEY_USER_NAME] = displayName
            preferences[MikrotikPrefs.KEY_EMAIL_VERIFIED] = emailVerified
            preferences[MikrotikPrefs.KEY_SUBSCRIPTION_PLAN] = subscriptionPlan
            preferences[MikrotikPrefs.KEY_SUBSCRIPTION_STATUS] = subscriptionStatus
            preferences[MikrotikPrefs.KEY_SUBSCRIPTION_EXPIRES_AT] = subscriptionExpiresAt
            updated = true
        }
        return updated
    }

    /**
     * No session-clearing method removes the device id. Only clearAll does.
     */
    suspend fun saveDeviceId(deviceId: String) {
        dataStore.edit { preferences ->
            preferences[MikrotikPrefs.KEY_DEVICE_ID] = deviceId
        }
    }

    /** Decrypts the value stored under [ciphertextKey]/[ivKey], falling back to the plaintext key. */
    fun readDecryptedValue(
        preferences: Preferences,
        ciphertextKey: Preferences.Key<String>,
        ivKey: Preferences.Key<String>,
        plaintextKey: Preferences.Key<String>,
    ): String? {
        val ciphertext = preferences[ciphertextKey]
        val iv = preferences[ivKey]
        // The ciphertext path is taken only when both ciphertext and IV are non-blank. If either
        // is missing or blank, the plaintext key is tried instead.
        if (ciphertext != null && !ciphertext.isBlank() && iv != null && !iv.isBlank()) {
            // When both parts are present but decryption fails, the result is null. The plaintext
            // key is not consulted in that case.
            return runCatching { tokenCipher.decrypt(EncryptedPayload(ciphertext, iv)) }.getOrNull()
        }
        val plaintext = preferences[plaintextKey]
        if (plaintext != null && !plaintext.isBlank()) {
            return plaintext
        }
        return null
    }

    suspend fun saveRouterVersion(routerId: String, version: String?) {
        // Trims the value and accepts only "6" or "7", alone or followed by a dot. For example, "
        // 7.14 " is stored as "7.14", while "8" and "7beta" are rejected. Null or rejected input
        // skips the edit entirely.
        val v = version?.trim()?.takeIf { Regex("^[67](?:\\..*)?$").matches(it) }
        if (v != null) {
            dataStore.edit { preferences ->
                val routers = readRouters(preferences)
                // An unknown router id leaves the stored list unchanged.
                if (routers.none { it.id == routerId }) return@edit
                val updatedRouters =
                    routers.map { router ->
                        if (router.id == routerId) router.copy(cloudRouterVersion = v) else router
                    }
                preferences[MikrotikPrefs.KEY_ROUTERS] = encodeRouters(ArrayList(updatedRouters))
            }
        }
    }

    /**
     * The result of transform replaces the router in its current position. No edit is written when
     * the id is not found.
     */
    suspend fun updateRouter
    (
        routerId: String,
        transform: (SavedRouter) -> SavedRouter,
    ) {
        dataStore.edit { preferences ->
            val routers = readRouters(preferences)
            if (routers.none { it.id == routerId }) return@edit
            val updatedRouters =
                routers.map { router ->
                    if (router.id == routerId) transform(router) else router
                }
            preferences[MikrotikPrefs.KEY_ROUTERS] = encodeRouters(ArrayList(updatedRouters))
        }
    }

    suspend fun renameRouter(routerId: String, newLabel: String) {
        // A blank label is ignored without any error or result.
        if (!newLabel.isBlank()) {
            updateRouter(routerId) { router -> router.copy(label = newLabel) }
        }
    }

    /**
     * The fingerprint is stored as given. A blank one comes back as null from readRouters.
     */
    suspend fun updateRouterCertFingerprint(routerId: String, fingerprint: String) {
        updateRouter(routerId) { router ->
            router.copy(credentials = router.credentials.copy(certFingerprint = fingerprint))
        }
    }

    suspend fun updateRouterUsageType(routerId: String, usageType: RouterUsageType) {
        updateRouter(routerId) { router -> router.copy(usageType = usageType) }
    }

    // Cloud account session of the phone sign-in (the account server's tokens and profile).

    val userPhone: Flow<String?> =
        dataStore.data.map { preferences -> preferences[MikrotikPreferenceKeys.userPhoneKey] }

    /** Returns once the stored preferences have been read, so the token flows give stored values. */
    suspend fun awaitLoaded() {
        // The value read here is discarded. Only the wait for the first read matters.
        dataStore.data.first()
    }

    /**
     * Stores the account the server confirmed for [token]. Nothing is stored, and false returned,
     * when another session replaced [token] meanwhile.
     */
    suspend fun saveRouterAuth(
        token: String,
        userId: String,
        name: String,
        phone: String,
        isPremium: Boolean,
        premiumExpire: String?,
        role: String?,
        premiumTier: String?,
    ): Boolean {
        var saved = false
        dataStore.edit { preferences ->
            if (readAccessToken(preferences) != token) return@edit
            preferences[MikrotikPrefs.KEY_USER_ID] = userId
            preferences[MikrotikPrefs.KEY_USER_NAME] = name
            preferences[MikrotikPreferenceKeys.userPhoneKey] = phone
            preferences[MikrotikPreferenceKeys.userIsPremiumKey] = isPremium
            // A blank or null expiry removes the key rather than storing an empty string. The same
            // applies to the tier below.
            if (premiumExpire.isNullOrBlank()) preferences.remove(MikrotikPreferenceKeys.userExpirationDateKey)
            else preferences[MikrotikPreferenceKeys.userExpirationDateKey] = premiumExpire
            if (premiumTier.isNullOrBlank()) preferences.remove(MikrotikPreferenceKeys.userEntitlementTierKey)
            else preferences[MikrotikPreferenceKeys.userEntitlementTierKey] = premiumTier
            saved = true
        }
        return saved
    }

    /**
     * Compare-and-set of the token pair: the new pair is written only while the stored pair is
     * still the expected one. False when another refresh or a sign-out came first.
     */
    suspend fun saveTokenIfMatchesCurrent(
        expectedAccessToken: String,
        expectedRefreshToken: String,
        newAccessToken: String,
        newRefreshToken: String,
    ): Boolean {
        // Encryption and verification happen before the edit, so a failed check throws
        // IllegalStateException before any comparison or write.
        val encryptedAccess = tokenCipher.encrypt(newAccessToken)
        val encryptedRefresh = tokenCipher.encrypt(newRefreshToken)
        check(tokenCipher.decrypt(encryptedAccess) == newAccessToken) { "Access token encryption verification failed" }
        check(tokenCipher.decrypt(encryptedRefresh) == newRefreshToken) { "Refresh token encryption verification failed" }
        var saved = false
        dataStore.edit { preferences ->
            if (readAccessToken(preferences) != expectedAccessToken) return@edit
            val currentRefresh = readDecryptedValue(
                preferences = preferences,
                ciphertextKey = MikrotikPrefs.KEY_REFRESH_TOKEN,
                ivKey = MikrotikPrefs.KEY_REFRESH_TOKEN_IV,
                plaintextKey = MikrotikPrefs.KEY_LEGACY_REFRESH_TOKEN,
            )
            // Both stored tokens must equal the expected pair. A refresh token that fails to
            // decrypt reads as null and counts as a mismatch.
            if (currentRefresh != expectedRefreshToken) return@edit
            preferences[MikrotikPrefs.KEY_ACCESS_TOKEN] = encryptedAccess.ciphertext
            preferences[MikrotikPrefs.KEY_ACCESS_TOKEN_IV] = encryptedAccess.iv
            preferences[MikrotikPrefs.KEY_REFRESH_TOKEN] = encryptedRefresh.ciphertext
            preferences[MikrotikPrefs.KEY_REFRESH_TOKEN_IV] = encryptedRefresh.iv
            preferences.remove(MikrotikPrefs.KEY_LEGACY_ACCESS_TOKEN)
            preferences.remove(MikrotikPrefs.KEY_LEGACY_REFRESH_TOKEN)
            saved = true
        }
        return saved
    }

    /**
     * Ends the session of [accessToken] (and of [refreshToken], when given): the session data is
     * cleared only while that session is still the stored one. Saved routers stay.
     */
    suspend fun invalidateSession(accessToken: String, refreshToken: String?): Boolean {
        var cleared = false
        dataStore.edit { preferences ->
            if (readAccessToken(preferences) != accessToken) return@edit
            // With a null refreshToken, only the access token is compared, which is how
            // clearSessionForToken calls this method.
            if (refreshToken != null) {
                val currentRefresh = readDecryptedValue(
                    preferences = preferences,
                    ciphertextKey = MikrotikPrefs.KEY_REFRESH_TOKEN,
                    ivKey = MikrotikPrefs.KEY_REFRESH_TOKEN_IV,
                    plaintextKey = MikrotikPrefs.KEY_LEGACY_REFRESH_TOKEN,
                )
                // Only a readable stored refresh token that differs blocks clearing. If the stored
                // one is absent or fails to decrypt (null), the session is still cleared.
                if (currentRefresh != null && currentRefresh != refreshToken) return@edit
            }
            clearSessionKeys(preferences)
            // Removes the phone and premium flag in addition to the keys that clearSessionKeys
            // handles.
            preferences.remove(MikrotikPreferenceKeys.userPhoneKey)
            preferences.remove(MikrotikPreferenceKeys.userIsPremiumKey)
            cleared = true
        }
        return cleared
    }

    /** Ends the session of [accessToken] if it is still the stored one. */
    suspend fun clearSessionForToken(accessToken: String): Boolean = invalidateSession(accessToken, null)

    /** Removes every saved router; the session stays. */
    suspend fun clearRouters() {
        // Session keys and the device id are untouched.
        dataStore.edit { preferences ->
            preferences.remove(MikrotikPrefs.KEY_ROUTERS)
            preferences.remove(MikrotikPrefs.KEY_LEGACY_ROUTERS)
            preferences.remove(MikrotikPrefs.KEY_ACTIVE_ROUTER_ID)
        }
    }

    /**
     * Reads the current access token with the same ciphertext-first, plaintext-fallback rules as
     * the accessToken flow. The comparisons in the session methods rely on it.
     */
    private fun readAccessToken(preferences: Preferences): String? =
        readDecryptedValue(
            preferences = preferences,
            ciphertextKey = MikrotikPrefs.KEY_ACCESS_TOKEN,
            ivKey = MikrotikPrefs.KEY_ACCESS_TOKEN_IV,
            plaintextKey = MikrotikPrefs.KEY_LEGACY_ACCESS_TOKEN,
        )

    /**
     * Takes MutablePreferences, so it can only run inside an edit block. It removes the encrypted
     * and plaintext tokens and the profile and subscription keys, but not routers, the device id,
     * or the phone and premium keys.
     */
    internal fun clearSessionKeys(preferences: MutablePreferences) {
        preferences.remove(MikrotikPrefs.KEY_ACCESS_TOKEN)
        preferences.remove(MikrotikPrefs.KEY_ACCESS_TOKEN_IV)
        preferences.remove(MikrotikPrefs.KEY_REFRESH_TOKEN)
        preferences.remove(MikrotikPrefs.KEY_REFRESH_TOKEN_IV)
        preferences.remove(MikrotikPrefs.KEY_LEGACY_ACCESS_TOKEN)
        preferences.remove(MikrotikPrefs.KEY_LEGACY_REFRESH_TOKEN)
        preferences.remove(MikrotikPrefs.KEY_USER_ID)
        preferences.remove(MikrotikPrefs.KEY_USER_EMAIL)
        preferences.remove(MikrotikPrefs.KEY_USER_NAME)
        preferences.remove(MikrotikPrefs.KEY_EMAIL_VERIFIED)
        preferences.remove(MikrotikPrefs.KEY_SUBSCRIPTION_PLAN)
        preferences.remove(MikrotikPrefs.KEY_SUBSCRIPTION_STATUS)
        preferences.remove(MikrotikPrefs.KEY_SUBSCRIPTION_EXPIRES_AT)
    }

    private fun decodeBase64(value: String): String {
        // NO_WRAP is passed as the decoding flag. Malformed input makes Base64.decode throw, and
        // readRouters wraps that error as a RouterStoreException.
        val bytes = Base64.decode(value, Base64.NO_WRAP)
        return String(bytes, Charsets.UTF_8)
    }

    /**
     * Shared with callers outside the class through the companion function, so labels here and
     * there follow one format.
     */
    private fun serverEndpoint(port: Int, host: String): String = buildEndpoint(port, host)

    /** Stable ID of the form "host:port:username", lower-cased. */
    private fun buildRouterId(port: Int, username: String, host: String): String {
        // Locale.ROOT keeps lowercasing independent of the device locale. The port is used as is,
        // and case or surrounding spaces in host and username do not change the id.
        val normalizedHost = host.trim().lowercase(Locale.ROOT)
        val normalizedUsername = username.trim().lowercase(Locale.ROOT)
        return "$normalizedHost:$port:$normalizedUsername"
    }

    /**
     * Unlike buildRouterId, this does no trimming or lowercasing, so the host keeps its case and
     * spaces.
     */
    companion object {
        /** The default label of a router: "host:port". */
        fun buildEndpoint(port: Int, host: String): String = "$host:$port"
    }
}

/** Saved router data that cannot be read; raised instead of overwriting what is stored. */
class RouterStoreException(message: String, cause: Throwable?) : Exception(message, cause)

/** The router kept by the oldest single-router keys. */
private data class LegacyRouter(
    val host: String,
    val port: Int,
    val useTls: Boolean,
    val username: String,
    val password: String
)

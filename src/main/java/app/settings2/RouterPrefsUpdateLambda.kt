/*
 * Implements, as a hand-built suspend lambda, the edit block that updates the stored router's
 * connection settings in MutablePreferences. create copies the captured values into a fresh
 * instance bound to one preferences object, and invoke runs that instance's invokeSuspend.
 * invokeSuspend makes no change unless the last-used id equals expectedId. If it matches, it
 * overwrites the connection fields, replaces the plaintext password with an encrypted pair, and
 * sets both the saved preference and the caller's saved Ref.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import app.security.CipherEngine
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation

class RouterPrefsUpdateLambda(
    val repository: RouterStore,
    val expectedId: String,
    val label: String,
    val host: String,
    val port: String,
    val useTls: Boolean,
    val username: String,
    val password: String,
    val serialNumber: String?,
    val saved: Ref.BooleanRef,
    completion: Continuation<*>
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Unit>, Any?> {
    /**
     * Holds the MutablePreferences passed to create. invokeSuspend casts it back, so it must be
     * set before invokeSuspend runs.
     */
    private var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val l = RouterPrefsUpdateLambda(repository, expectedId, label, host, port, useTls, username, password, serialNumber, saved, completion)
        l.preferences = value
        return l
    }

    /**
     * Each call builds a new instance through create, so the captured values are shared while the
     * preferences are bound per call. invokeSuspend's result is discarded and Unit is returned.
     */
    override fun invoke(preferences: MutablePreferences, completion: Continuation<Unit>): Any? {
        (create(preferences, completion) as RouterPrefsUpdateLambda).invokeSuspend(Unit)
        return Unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        val p = preferences as MutablePreferences
        val currentId = p[MikrotikPreferenceKeys.mikrotikLastUsedIdKey]
        // Only the currently stored router is updated
        if (currentId != expectedId) {
            return Unit
        }
        p[MikrotikPreferenceKeys.labelKey] = label
        p[MikrotikPreferenceKeys.hostKey] = host
        p[MikrotikPreferenceKeys.portKey] = port
        p[MikrotikPreferenceKeys.useTlsKey] = useTls
        p[MikrotikPreferenceKeys.usernameKey] = username
        // Removes any plaintext password entry before the encrypted pair is written.
        p.remove(MikrotikPreferenceKeys.passwordKey)
        // The password is kept only as a cipher and IV pair, sealed with the router-password key.
        val encrypted = CipherEngine().encrypt(password)
        p[MikrotikPreferenceKeys.mikrotikPasswordCipherKey] = encrypted.ciphertext
        p[MikrotikPreferenceKeys.mikrotikPasswordIvKey] = encrypted.iv
        val sn = serialNumber
        // A null or blank serial removes the stored serial rather than writing an empty one.
        if (sn.isNullOrBlank()) {
            p.remove(MikrotikPreferenceKeys.serialNumberKey)
        } else {
            p[MikrotikPreferenceKeys.serialNumberKey] = sn
        }
        p[MikrotikPreferenceKeys.savedKey] = true
        // Reached only when the id matched and every write above ran; the early return leaves the
        // caller's Ref untouched.
        saved.element = true
        return Unit
    }
}

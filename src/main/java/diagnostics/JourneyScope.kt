/*
 * Carries the identifying facts of one journey plus a capture time, and rejects blank keys or
 * negative numbers when built. fingerprint() hashes only the identifying fields, so scopes
 * captured at different times share a fingerprint.
 */
package diagnostics

import java.security.MessageDigest

data class JourneyScope(
    val routerKey: String,
    val accessMethod: AccessMethod,
    val backend: Backend2,
    val accountSource: String,
    val identityGeneration: Long,
    val credentialGeneration: Long,
    val capturedAtEpochMs: Long,
) {
    init {
        require(routerKey.isNotBlank()); require(accountSource.isNotBlank())
        require(identityGeneration >= 0 && credentialGeneration >= 0 && capturedAtEpochMs >= 0)
    }

    /** SHA-256 over every field except capturedAtEpochMs. */
    fun fingerprint(): String {
        // NUL separators keep the fields apart, so "ab" followed by "c" and "a" followed by "bc"
        // hash differently.
        val ingredients = listOf(
            routerKey, accessMethod.name, backend.name, accountSource,
            identityGeneration.toString(), credentialGeneration.toString(),
        ).joinToString("\u0000")
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(ingredients.toByteArray())
        // Each of the 32 digest bytes becomes two lowercase hex digits, giving 64 characters.
        return digest.joinToString("") { "%02x".format(it) }
    }

    // routerKey and accountSource are left out of the text.
    override fun toString(): String =
        "JourneyScope(accessMethod=$accessMethod, backend=$backend, identityGeneration=$identityGeneration, " +
            "credentialGeneration=$credentialGeneration, capturedAtEpochMs=$capturedAtEpochMs)"
}

/*
 * Encrypts strings with AES-GCM and returns the Base64 ciphertext and IV together as an
 * EncryptedPayload; decrypt reverses this with the same alias's key. key() uses keyProvider when
 * it is set, and otherwise takes the alias's key from the Android key store, creating the key on
 * first use. Decrypting needs the exact IV that encrypt returned.
 */
package app.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.annotation.VisibleForTesting
import app.validation.EncryptedPayload
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES-256-GCM with a key kept in the Android key store under [alias]; each store of secrets
 * (router passwords, tokens, Telegram credentials…) has its own alias, so a value can only be read
 * back by the engine of the same alias. Every encryption uses a fresh IV.
 */
class CipherEngine(private val alias: String = DEFAULT_ALIAS) {

    fun encrypt(plaintext: String): EncryptedPayload {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is given, so the cipher picks a new one; keys made here keep Android's default of
        // refusing caller-chosen IVs for encryption.
        cipher.init(Cipher.ENCRYPT_MODE, key())
        // doFinal appends the 128-bit authentication tag, so the sealed bytes are 16 longer than
        // the UTF-8 plaintext.
        val sealed = cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8))
        return EncryptedPayload(
            Base64.encodeToString(sealed, Base64.NO_WRAP),
            Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
        )
    }

    /** Throws when the payload was not sealed by this alias's key or was altered. */
    fun decrypt(payload: EncryptedPayload): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val iv = Base64.decode(payload.iv, Base64.NO_WRAP)
        cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, iv))
        val plain = cipher.doFinal(Base64.decode(payload.ciphertext, Base64.NO_WRAP))
        return String(plain, Charsets.UTF_8)
    }

    private fun key(): SecretKey = keyProvider?.invoke(alias) ?: keyStoreKey(alias)

    companion object {
        const val DEFAULT_ALIAS = "mikrotik_router_credentials"
        private const val KEY_STORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val TAG_BITS = 128

        /**
         * Replaces the Android key store as the source of keys (by alias). Only for tests: the
         * JVM under Robolectric has no Android key store.
         */
        @VisibleForTesting
        @Volatile
        @JvmStatic
        var keyProvider: ((String) -> SecretKey)? = null

        // Synchronized so that two first callers cannot each generate a key under one alias, with
        // the later key replacing the earlier.
        @Synchronized
        private fun keyStoreKey(alias: String): SecretKey {
            // load(null) must run before the AndroidKeyStore can be queried.
            val keyStore = KeyStore.getInstance(KEY_STORE).apply { load(null) }
            (keyStore.getEntry(alias, null) as? KeyStore.SecretKeyEntry)?.let { return it.secretKey }
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
            generator.init(
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build()
            )
            return generator.generateKey()
        }
    }
}

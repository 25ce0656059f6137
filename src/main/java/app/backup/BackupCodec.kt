/*
 * Turns the exported settings JSON into a password-protected text envelope and back. encrypt draws
 * a salt and IV from random, derives a key with deriveKey, seals the JSON with AES-GCM under a
 * fixed associated-data string, and serializes a BackupEnvelope through codec. decrypt runs the
 * same steps in reverse, after checking the password length, the envelope's format fields, the
 * iteration range and the decoded sizes. isEncrypted trims the text, parses it as JSON and
 * compares its format key, so a caller can tell an envelope from plain export JSON; unparsable
 * text counts as not encrypted. Every failure reaches the caller as a BackupException whose
 * message names the step that failed.
 */
package app.backup

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.json.JSONObject

/** A backup that could not be encrypted or decrypted; the message says why. */
class BackupException(message: String, cause: Throwable?) : Exception(message, cause)

/**
 * The encrypted app-settings backup as written to the file: the format, the key derivation
 * (PBKDF2-HMAC-SHA256 with [iterations] rounds over a 16-byte [salt]) and the AES-GCM [iv] and
 * [ciphertext], each Base64.
 */
@Serializable
data class BackupEnvelope(
    val format: String = "acmenet-encrypted-backup",
    val version: Int = 1,
    val kdf: String = "PBKDF2-HMAC-SHA256",
    val iterations: Int = 210000,
    val salt: String,
    val iv: String,
    val ciphertext: String,
)

/**
 * Encryption of the exported app settings: a key derived from the backup password with PBKDF2,
 * then AES-256-GCM with the envelope's own fields as associated data.
 */
object BackupCodec {
    /**
     * One shared generator supplies every salt and IV that encrypt draws.
     */
    val random = SecureRandom()
    val base64: Base64.Encoder = Base64.getEncoder()
    /**
     * encodeDefaults is needed because encrypt sets only salt, iv and ciphertext. Without it,
     * format, version, kdf and iterations would be left out of the written text, and isEncrypted
     * would find no format key. ignoreUnknownKeys lets decrypt read an envelope that carries extra
     * keys.
     */
    val codec = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
    }

    /** A 256-bit AES key from the password; the PBKDF2 spec is cleared after use. */
    fun deriveKey(password: CharArray, salt: ByteArray, iterations: Int): SecretKey {
        // keyLength is in bits, so the derived key is 32 bytes and the cipher runs as AES-256.
        val spec = PBEKeySpec(password, salt, iterations, 256)
        try {
            // The inner finally zeroes raw once the SecretKeySpec has been built, whether that
            // succeeds or throws.
            val raw = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
            try {
                return SecretKeySpec(raw, "AES")
            } finally {
                raw.fill(0)
            }
        } finally {
            // clearPassword runs even when getInstance or generateSecret throws. The caller's own
            // password array is never cleared in this object.
            spec.clearPassword()
        }
    }

    /** Decodes one Base64 field of the envelope; [field] names it in the error. */
    fun decodeBase64(value: String, field: String): ByteArray =
        try {
            // A new decoder is made on each call. A character outside the Base64 alphabet makes
            // decode throw, which is reported as, for example, "Encrypted backup field iv is not
            // valid Base64".
            Base64.getDecoder().decode(value)
        } catch (e: IllegalArgumentException) {
            throw BackupException("Encrypted backup field $field is not valid Base64", e)
        }

    /** The export JSON encrypted with [pwd], as the envelope text. */
    fun encrypt(root: JSONObject, pwd: CharArray): String {
                // JSONObject.toString gives the compact text that becomes the plaintext, and
                // decrypt returns this same text.
                val plaintext = root.toString()
                // Counts characters of the password array. A 7-character password is rejected
                // before any key derivation runs.
                if (pwd.size < 8)
                    throw BackupException("Backup password must contain at least 8 characters", null)
                // A fresh random salt and IV are drawn on each call. Reusing an IV with the same
                // key would break GCM.
                val salt = ByteArray(16).also(BackupCodec.random::nextBytes)
                val iv = ByteArray(12).also(BackupCodec.random::nextBytes)
                // These 210000 rounds must equal both the default iterations written into the
                // envelope and the count in the associated data below. decrypt derives its key
                // from the envelope's count, so changing only one of the three makes every new
                // backup fail to decrypt.
                val key = BackupCodec.deriveKey(pwd, salt, 210000)
                try {
                    // A new Cipher is taken on each call, so no operation state is shared between
                    // backups.
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    // The 128-bit tag is appended by doFinal, so a 100-byte plaintext yields 116
                    // bytes of ciphertext.
                    cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
                    // The associated data must match, byte for byte, the string decryption
                    // rebuilds from the envelope fields. Here the iteration count is fixed at
                    // 210000, the same value passed to deriveKey above.
                    cipher.updateAAD("acmenet-encrypted-backup|1|PBKDF2-HMAC-SHA256|210000".toByteArray(Charsets.UTF_8))
                    val ciphertext = cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8))
                    val base64 = BackupCodec.base64
                    // The envelope is serialized through codec, so its default fields appear in
                    // the text next to the three Base64 values.
                    return BackupCodec.codec.encodeToString(BackupEnvelope.serializer(), BackupEnvelope(
                        salt = base64.encodeToString(salt),
                        iv = base64.encodeToString(iv),
                        ciphertext = base64.encodeToString(ciphertext)
                    ))
                } finally { key.encoded?.fill(0) }
    }

    /** The export JSON text from an envelope; a wrong password or changed file fails. */
    fun decrypt(packed: String, pwd: CharArray): String {
                // Applies the same length rule as encryption, before the envelope is parsed.
                if (pwd.size < 8)
                    throw BackupException("Backup password must contain at least 8 characters", null)
                // Malformed JSON, or a missing salt, iv or ciphertext (these have no default),
                // makes decoding throw SerializationException, which is reported as an invalid
                // envelope.
                val envelope = try {
                    BackupCodec.codec.decodeFromString(BackupEnvelope.serializer(), packed)
                } catch (e: SerializationException) { throw BackupException("Backup is not a valid encrypted envelope", e) }
                val format = envelope.format
                val version = envelope.version
                val kdf = envelope.kdf
                val iterations = envelope.iterations
                // Only the exact values that encryption writes are accepted. A version 2 file, for
                // example, is refused before any Base64 is decoded.
                if (format != "acmenet-encrypted-backup" || version != 1 || kdf != "PBKDF2-HMAC-SHA256")
                    throw BackupException("Encrypted backup format is unsupported", null)
                // Bounds the key-derivation cost taken from the file. 210000, the value encryption
                // writes, is inside the range, and a count like 10 or 5,000,000 is rejected before
                // any key is derived.
                if (iterations !in 50_000..1_000_000)
                    throw BackupException("Backup key-derivation parameters are outside the safe range", null)
                // Each field is decoded on its own, so the error names the one that is broken.
                val salt = BackupCodec.decodeBase64(envelope.salt, "salt")
                val iv = BackupCodec.decodeBase64(envelope.iv, "iv")
                val data = BackupCodec.decodeBase64(envelope.ciphertext, "ciphertext")
                // Fixed sizes match what encryption writes: a 16-byte salt and a 12-byte IV. The
                // ciphertext must hold at least the 16-byte tag that GCMParameterSpec(128, …)
                // appends, so 10 bytes of data is rejected before decryption.
                if (salt.size != 16 || iv.size != 12 || data.size < 16)
                    throw BackupException("Encrypted backup parameters are invalid", null)
                // The key is derived with the file's own salt and iteration count. With a wrong
                // password the key differs, and doFinal fails its tag check.
                val key = BackupCodec.deriveKey(pwd, salt, iterations)
                try {
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    // The tag length must equal the 128 bits used by encryption, or every tag
                    // check fails.
                    cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
                    // Rebuilds the associated data from the envelope's own iteration count, so any
                    // change to the iteration value or the other envelope fields makes
                    // authentication fail instead of silently decrypting.
                    cipher.updateAAD("acmenet-encrypted-backup|1|PBKDF2-HMAC-SHA256|$iterations".toByteArray(Charsets.UTF_8))
                    // doFinal checks the tag before returning plaintext. A wrong password, an
                    // edited byte or differing associated data all throw AEADBadTagException,
                    // which is reported as a wrong password or damaged backup; any other cipher
                    // error is reported as a general decryption failure.
                    return String(cipher.doFinal(data), Charsets.UTF_8)
                } catch (e: AEADBadTagException) { throw BackupException("Incorrect backup password or damaged backup", e)
                } catch (e: Exception) { throw BackupException("Unable to decrypt backup", e)
                } finally { key.encoded?.fill(0) }
    }

    /** True when [text] is an encrypted envelope rather than plain export JSON. */
    fun isEncrypted(text: String): Boolean =
        runCatching { JSONObject(text.trim()).optString("format") == "acmenet-encrypted-backup" }.getOrDefault(false)
}

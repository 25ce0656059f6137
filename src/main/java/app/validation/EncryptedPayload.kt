package app.validation

/**
 * One encrypted value as it is stored: the Base64 ciphertext (with the GCM tag) and the Base64 IV
 * it was sealed with. Both halves are needed to read the value back.
 */
data class EncryptedPayload(
    val ciphertext: String,
    val iv: String
)

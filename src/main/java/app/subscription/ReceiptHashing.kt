package app.subscription

import java.security.MessageDigest

/** Lower-case hex SHA-256 of the bytes, as the receipt upload sends it. */
internal fun ByteArray.sha256Hex(): String =
    MessageDigest.getInstance("SHA-256").digest(this).joinToString("") { "%02x".format(it) }

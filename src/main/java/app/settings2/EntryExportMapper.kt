/*
 * Turns a VPN entry into a single export line, encrypting its secrets through the store's cipher.
 * Failed checks throw IllegalStateException, so nothing is returned for an entry marked for secret
 * recovery or whose ciphertext does not decrypt back to the original.
 */
package app.settings2

import android.util.Base64

/**
 * Шифрует пароль и конфиг WireGuard, проверяет, что они расшифровываются обратно,
 * и собирает поля записи в строку из частей в Base64, разделённых «|».
 */
class EntryExportMapper(private val store: VpnEntryStore) : (VpnEntry) -> String {

    override fun invoke(entry: VpnEntry): String {
        check(!entry.secretRecoveryRequired) {
            "Cannot rewrite an entry with unreadable secrets"
        }

        val passwordPayload =
            store.secretCipher.encrypt(entry.password)

        check(
            store.secretCipher.decrypt(
                passwordPayload
            ) == entry.password
        ) {
            "Password encryption verification failed"
        }

        // This is null when the entry has no WireGuard config, and its two slots are then empty.
        val wireguardPayload =
            entry.wireguardConfig?.let {
                val payload = store.secretCipher.encrypt(it)

                check(
                    store.secretCipher.decrypt(
                        payload
                    ) == it
                ) {
                    "WireGuard encryption verification failed"
                }

                payload
            }

        // The order is positional and always gives 18 slots. A missing optional value becomes an
        // empty string instead of dropping its slot, and the ninth slot is always empty. An empty
        // value encodes to nothing, so it shows as two adjacent separators. The Base64 alphabet
        // has no "|", so the separator cannot collide with encoded data.
        val canonical = listOf(
            entry.id,
            entry.label,
            entry.serverAddress,
            entry.username,

            passwordPayload.cipherText,
            passwordPayload.iv,

            entry.routerId.orEmpty(),
            "",

            entry.routerLabel.orEmpty(),
            entry.mikrotikIfaceName.orEmpty(),
            entry.l2tpServer.orEmpty(),

            entry.schemaVersion.toString(),
            entry.relayPort?.toString().orEmpty(),
            entry.winboxPort?.toString().orEmpty(),
            entry.webfigPort?.toString().orEmpty(),

            entry.routerIdentityKey.orEmpty(),
            wireguardPayload?.cipherText.orEmpty(),
            wireguardPayload?.iv.orEmpty()
        )
            .joinToString("|") { value ->
                Base64.encodeToString(
                    value.toByteArray(
                        Charsets.UTF_8
                    ),
                    Base64.NO_WRAP
                )
            }

        return canonical
    }
}

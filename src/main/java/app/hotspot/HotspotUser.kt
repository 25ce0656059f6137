/*
 * Both members are abstract; every implementer supplies name and key.
 */
package app.hotspot

/** A hotspot user as the block dialog sees it: a key that stays the same across reloads, and a name to show. */
interface HotspotUser {
    val displayName: String

    fun stableKey(): String
}

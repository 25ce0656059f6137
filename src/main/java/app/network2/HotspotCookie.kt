/*
 * Holds optional cookie fields next to the untyped source map in raw; toString prints every field,
 * raw included.
 */
package app.network2

data class HotspotCookie(
    val id: String?,
    val user: String?,
    val domain: String?,
    val macAddress: String?,
    val address: String?,
    val expiresIn: String?,
    val raw: Map<*, *>
) {
    override fun toString(): String {

        return "HotspotCookie(id=$id, user=$user, domain=$domain, macAddress=$macAddress, address=$address, expiresIn=$expiresIn, raw=$raw)"
    }

}

/*
 * Holds one IP binding's parsed fields next to the raw map they came from.
 */
package app.network2

/**
 * An IP binding entry together with its raw field map.
 */
data class IpBinding2(
    val id: String?,
    val macAddress: String?,
    val address: String?,
    val toAddress: String?,
    val type: String?,
    val server: String?,
    val comment: String?,
    val disabled: Boolean,
    val raw: Map<String, Any?>,
) {
    /**
     * The text names the type IpBinding, not IpBinding2.
     */
    override fun toString(): String =
        "IpBinding(id=$id, macAddress=$macAddress, address=$address, toAddress=$toAddress, type=$type, " +
            "server=$server, comment=$comment, disabled=$disabled, raw=$raw)"
}

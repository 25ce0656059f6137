/*
 * Holds one service entry's id, name, optional port and certificate, and enabled flag; toString
 * prints every field.
 */
package app.network2

data class GraphWebService(
    val id: String,
    val name: String,
    val port: Int?,
    val enabled: Boolean,
    val certificate: String?
) {
    override fun toString(): String {
        return "GraphWebService(id=$id, name=$name, port=$port, enabled=$enabled, certificate=$certificate)"
    }
}

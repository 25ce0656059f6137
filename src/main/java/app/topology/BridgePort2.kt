/*
 * A node kind for a bridge port, labelled by its interface name.
 */
package app.topology

data class BridgePort2(val interfaceName: String) : NodeKind {
    override fun label() = "bridge-port:$interfaceName"
}

package app.topology

data class BridgePort(val interfaceName: String) : NodeKind {
    override val key = "bridge-port:$interfaceName"
}

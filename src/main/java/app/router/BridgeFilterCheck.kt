/*
 * Either removes a bridge filter rule by its .id or reports whether that id is gone from the
 * printed filter list, depending on variant.
 */
package app.router

private class BridgeFilterCheck(
    private val variant: Int,
    private val router: RogueDhcpDiagnoser,
    private val filterId: String
) : suspend () -> Any {
    // Variants 0 and 2 remove the bridge filter rule; the others report whether the rule is gone.
    override suspend fun invoke(): Any {
        when (variant) {
            0, 2 -> {
                val map = mapOf(".id" to filterId)
                // Removal goes through secondProvider's API directly, while the check reads back
                // through router.sendFallbackCommand.
                router.secondProvider.transport.api.execute("/interface/bridge/filter/remove", map)
                return Unit
            }

            else -> {
                val list = router.sendFallbackCommand(
                    cmd = "/interface/bridge/filter/print",
                    attrs = ".id,chain,action,src-mac-address,mac-protocol,ip-protocol,src-port,dst-port,in-interface,in-bridge,log-prefix,comment,disabled,packets,bytes"
                )
                // Yields true only when no printed row has an .id equal to filterId, so an empty
                // list also counts as gone.
                return list.none { it[".id"] == filterId }
            }
        }
    }
}

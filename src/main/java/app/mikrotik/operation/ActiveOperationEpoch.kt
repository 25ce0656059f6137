/*
 * Ties an epoch to a router key and credential generation.
 */
package app.mikrotik.operation

data class ActiveOperationEpoch(
    val routerKey: String,
    val credentialGeneration: Long,
    val epoch: Long,
) {
    override fun toString(): String =
        "Active(routerKey=$routerKey, credentialGeneration=$credentialGeneration, epoch=$epoch)"
}

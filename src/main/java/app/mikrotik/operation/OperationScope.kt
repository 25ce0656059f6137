/*
 * Names an operation by router key, credential generation and id, and throws
 * IllegalArgumentException for blank strings or a negative generation.
 */
package app.mikrotik.operation

data class OperationScope(val routerKey: String, val credentialGeneration: Long, val operationId: String) {

    init {
        require(routerKey.isNotBlank()) { "routerKey is required" }
        require(credentialGeneration >= 0L) { "credentialGeneration must be non-negative" }
        require(operationId.isNotBlank()) { "operationId is required" }
    }
}

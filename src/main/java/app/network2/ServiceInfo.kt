package app.network2

/**
 * Represents a service with its port and an optional address.
 */
data class ServiceInfo(
    val name: String,           // Service name
    val port: String?,          // Port number from the service
    val disabled: Boolean,      // Whether the service is disabled
    val address: String?        // Optional specific IP for this service
)

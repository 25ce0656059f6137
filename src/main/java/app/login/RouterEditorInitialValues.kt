/*
 * Holds the router editor's starting values: blank text fields, port "8729", TLS enabled and no
 * usage type.
 */
package app.login

import com.galnemex.mikrotik.data.model.RouterUsageType

internal data class RouterEditorInitialValues(
    val label: String = "",
    val host: String = "",
    val port: String = "8729",
    val username: String = "",
    val password: String = "",
    val useTls: Boolean = true,
    val usageType: RouterUsageType? = null,
)

/*
 * Holds a key, deploy type and scheduler interval as three plain strings.
 */
package app.network2

data class DeployEvent(
    val key: String,
    val deployType: String,
    val schedulerInterval: String
)

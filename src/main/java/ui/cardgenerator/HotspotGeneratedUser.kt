/*
 * Holds one generated hotspot login as a username and password pair.
 */
package ui.cardgenerator

data class HotspotGeneratedUser(
    val username: String,
    val password: String
)

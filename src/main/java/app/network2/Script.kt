/*
 * Holds one script record's fields as strings, plus its raw map.
 */
package app.network2

data class Script(
    val id: String, val name: String, val comment: String, val source: String,
    val runCount: String, val lastStarted: String, val owner: String, val raw: Map<String, String>
)

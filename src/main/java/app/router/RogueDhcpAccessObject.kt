/*
 * Identifies one rule by its category, an optional id and its comment text.
 */
package app.router

data class RogueDhcpAccessObject(val kind: RuleCategory, val id: String?, val comment: String)

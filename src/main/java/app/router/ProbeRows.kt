/*
 * Pairs optional result rows, each a string-keyed map, with a health level.
 */
package app.router

data class ProbeRows(val rows: List<Map<String, String>>?, val status: HealthLevel)

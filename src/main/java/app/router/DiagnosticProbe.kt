/*
 * Runs one router command picked by id through the session's client and grades the returned rows
 * as an ErrorKind, returning that status with the rows. Each id has its own grading rule.
 */
package app.router

class DiagnosticProbe(
    val session: DiagnosisSession,
    val id: Int,
) {
    // id 0: identity, 1: ping by address, 2: ping by host name, else: default route.
    suspend operator fun invoke(): Pair<ErrorKind, List<Map<String, String?>>> {
        val response = when (id) {
            0 -> session.client.runCommand("/system/identity/print", emptyMap()) as List<Map<String, String?>>
            1 -> session.client.runCommand("/ping", mapOf("address" to "1.1.1.1", "count" to "2")) as List<Map<String, String?>>
            2 -> session.client.runCommand("/ping", mapOf("address" to "mikrotik.com", "count" to "1")) as List<Map<String, String?>>
            else -> session.client.runCommand("/ip/route/print", emptyMap()) as List<Map<String, String?>>
        }
        return when (id) {
            0 -> {
                // Verified when any row has a non-blank name, so an empty response stays UNKNOWN.
                val status = if (response.any { !it["name"].isNullOrBlank() }) {
                    ErrorKind.VERIFIED
                } else {
                    ErrorKind.UNKNOWN
                }
                status to response
            }
            1 -> {
                pingStatus(response) to response
            }
            2 -> {
                // Falls back from host to address and then to an empty string, so a row with
                // neither never counts as an IP.
                val status = if (response.any { isIpAddress(it["host"] ?: it["address"] ?: "") }) {
                    ErrorKind.VERIFIED
                } else {
                    ErrorKind.UNKNOWN
                }
                status to response
            }
            else -> {
                val defaultRoutes = response.filter {
                    val destination = it["dst-address"].orEmpty()
                    destination == "0.0.0.0/0"
                }
                val activeRoutes = defaultRoutes.filter {
                    it["active"] in listOf("true", "yes") && it["disabled"] !in listOf("true", "yes")
                }
                // FAILED needs at least one default route, each one inactive or disabled; without
                // the isNotEmpty guard, all() would be true for an empty list.
                val disabledRoutes = defaultRoutes.isNotEmpty() && defaultRoutes.all {
                    it["active"] in listOf("false", "no") || it["disabled"] in listOf("true", "yes")
                }
                val status = if (activeRoutes.isNotEmpty()) {
                    ErrorKind.VERIFIED
                } else if (disabledRoutes) {
                    ErrorKind.FAILED
                } else {
                    ErrorKind.UNKNOWN
                }
                // Unlike the other ids, returns only the active default routes rather than the
                // whole response.
                status to activeRoutes
            }
        }
    }
}

/*
 * Removes matching rules only while the report's router session is accessible; otherwise it does
 * nothing.
 */
package app.router

internal suspend fun RogueDhcpDiagnoser.removeIfAccessible(
    report: RogueDhcpReport,
    input: List<Any?>,
) {
    if (routerSession.isAccessible(report.scope)) {
        removeMatchingRules(report.scope, input)
    }
}

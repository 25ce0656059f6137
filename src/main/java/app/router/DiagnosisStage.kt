/*
 * Six stages in declared order, so ordinals run from ROUTER (0) to DNS (5).
 */
package app.router

/** The layers a network diagnosis walks, from the router outwards. */
enum class DiagnosisStage {
    ROUTER,
    WAN,
    ROUTES,
    GATEWAY,
    INTERNET,
    DNS,
}
